/*
 * Lists the fifteen character types as buttons and unlocks those the user has reached. For each
 * type index from 0 to 14, the value 1 stored in the default SharedPreferences under that index as
 * a string marks the type as seen; ResultActivity writes these values. Unlocked buttons are
 * enabled and get a new background, the type's name from the database, a text size and a colour.
 * count tallies them for the "n/15" label. Clicking a button sends its index as "id_type" to
 * DescriptionTypesActivity, and the unlock state is read once, in onCreate.
 */
package com.garnorio.who_are_you_on_the_internet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class OpenTypesActivity extends AppCompatActivity {

    TextView openCharTV;
    TextView numberOpenChar;

    /**
     * Number of unlocked types. It starts at 0 and is raised only by setOpenCharacters during
     * onCreate, so it must be read after checkOpenCharacters.
     */
    int count = 0;
    /**
     * Text size for unlocked buttons, set before checkOpenCharacters uses it. setTextSize(float)
     * treats the value as scaled pixels.
     */
    int sizeAll;

    Button character_1;
    Button character_2;
    Button character_3;
    Button character_4;
    Button character_5;
    Button character_6;
    Button character_7;
    Button character_8;
    Button character_9;
    Button character_10;
    Button character_11;
    Button character_12;
    Button character_13;
    Button character_14;
    Button character_15;

    /**
     * Scratch list reused for each button: databaseId replaces it with one type's row, and
     * setOpenCharacters clears it afterwards.
     */
    List<String> listType = new ArrayList<>();
    ImageButton btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_types);

        //Шрифт
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/Underdog-Regular.ttf");

        // Задаем размер текста на кнопках
        if (getResources().getBoolean(R.bool.isTablet)) {
            // R.bool.isTablet comes from resources, so its value can differ by device
            // configuration.
            sizeAll = 22;
        } else {
            sizeAll = 14;
        }

        character_1 = findViewById(R.id.character_1);
        character_2 = findViewById(R.id.character_2);
        character_3 = findViewById(R.id.character_3);
        character_4 = findViewById(R.id.character_4);
        character_5 = findViewById(R.id.character_5);
        character_6 = findViewById(R.id.character_6);
        character_7 = findViewById(R.id.character_7);
        character_8 = findViewById(R.id.character_8);
        character_9 = findViewById(R.id.character_9);
        character_10 = findViewById(R.id.character_10);
        character_11 = findViewById(R.id.character_11);
        character_12 = findViewById(R.id.character_12);
        character_13 = findViewById(R.id.character_13);
        character_14 = findViewById(R.id.character_14);
        character_15 = findViewById(R.id.character_15);
        btnBack = findViewById(R.id.btnBack);
        openCharTV = findViewById(R.id.openCharTV);
        numberOpenChar = findViewById(R.id.numberOpenChar);

        //Устанавливаем шрифт
        character_1.setTypeface(tf);
        character_2.setTypeface(tf);
        character_3.setTypeface(tf);
        character_4.setTypeface(tf);
        character_5.setTypeface(tf);
        character_6.setTypeface(tf);
        character_7.setTypeface(tf);
        character_8.setTypeface(tf);
        character_9.setTypeface(tf);
        character_10.setTypeface(tf);
        character_11.setTypeface(tf);
        character_12.setTypeface(tf);
        character_13.setTypeface(tf);
        character_14.setTypeface(tf);
        character_15.setTypeface(tf);
        openCharTV.setTypeface(tf);
        numberOpenChar.setTypeface(tf);

        // Проверяем какие характеры открыты
        checkOpenCharacters();

        // For example, if the preferences hold 1 for keys "0", "4" and "9", this shows 3/15.
        numberOpenChar.setText( count + "/15");

        //Распределяем слушатели кликов на кнопки
        View.OnClickListener clickListener = v -> {
            // Each character_N button maps to index N-1. This is the same index used as the
            // preference key and as the Types _id in setOpenCharacters.
            switch (v.getId()) {
                case R.id.btnBack:
                    finish();
                    break;
                case R.id.character_1:
                    putExtraIntent(0);
                    break;
                case R.id.character_2:
                    putExtraIntent(1);
                    break;
                case R.id.character_3:
                    putExtraIntent(2);
                    break;
                case R.id.character_4:
                    putExtraIntent(3);
                    break;
                case R.id.character_5:
                    putExtraIntent(4);
                    break;
                case R.id.character_6:
                    putExtraIntent(5);
                    break;
                case R.id.character_7:
                    putExtraIntent(6);
                    break;
                case R.id.character_8:
                    putExtraIntent(7);
                    break;
                case R.id.character_9:
                    putExtraIntent(8);
                    break;
                case R.id.character_10:
                    putExtraIntent(9);
                    break;
                case R.id.character_11:
                    putExtraIntent(10);
                    break;
                case R.id.character_12:
                    putExtraIntent(11);
                    break;
                case R.id.character_13:
                    putExtraIntent(12);
                    break;
                case R.id.character_14:
                    putExtraIntent(13);
                    break;
                case R.id.character_15:
                    putExtraIntent(14);
                    break;
            }
        };

        btnBack.setOnClickListener(clickListener);
        character_1.setOnClickListener(clickListener);
        character_2.setOnClickListener(clickListener);
        character_3.setOnClickListener(clickListener);
        character_4.setOnClickListener(clickListener);
        character_5.setOnClickListener(clickListener);
        character_6.setOnClickListener(clickListener);
        character_7.setOnClickListener(clickListener);
        character_8.setOnClickListener(clickListener);
        character_9.setOnClickListener(clickListener);
        character_10.setOnClickListener(clickListener);
        character_11.setOnClickListener(clickListener);
        character_12.setOnClickListener(clickListener);
        character_13.setOnClickListener(clickListener);
        character_14.setOnClickListener(clickListener);
        character_15.setOnClickListener(clickListener);
    }

    // Отправляем idType на страницу с описанием характера
    private void putExtraIntent(int value){
        // This screen stays on the back stack, so Back from the description returns here.
        Intent intent = new Intent(this, DescriptionTypesActivity.class);
        intent.putExtra("id_type", value);
        startActivity(intent);
    }

    // Проверяем какие характеры открыты
    private void setOpenCharacters(Button button, int id_type) {

        // This is the same default preferences file that ResultActivity writes, so the keys match
        // as long as both use Integer.toString on the same index.
        SharedPreferences sharedRead = PreferenceManager.getDefaultSharedPreferences(this);
        // Missing keys read as 0, so a type never reached stays locked. The row is still fetched
        // through databaseId for every index, with one open and close of the database per button.
        int result = sharedRead.getInt(Integer.toString(id_type), 0);

        //Получаем данные типов
        databaseId(id_type);
        //Если получаем единицу, тогда делаем кнопку кликабельной
        if (result == 1) {
            // Only a stored 1 unlocks a type. Any other value leaves the button as the layout
            // defined it.
            count++;
            button.setEnabled(true);
            button.setBackground(getResources().getDrawable(R.drawable.open_characters_true));
            // Column 0 of the Types row holds a string resource name. The row must exist, or
            // get(0) throws.
            button.setText(getResources().getIdentifier(listType.get(0), "string",
                    "com.garnorio.who_are_you_on_the_internet"));
            button.setTextSize(sizeAll);
            button.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        // Cleared so the next button's lookup starts from no data; databaseId then replaces the
        // list anyway.
        listType.clear();
    }

    // Выбираем данные из базы и вносим в listType
    public void databaseId(int id_type) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        // Rebinds listType to the list returned by getType, which is empty when no row has this
        // _id.
        listType = databaseAccess.getType(id_type);  //Вносим данные в листы
        // The shared DatabaseAccess is closed after each lookup and reopened by the next call.
        databaseAccess.close();
    }

    //Проверка открытых/закрытых кнопок
    private void checkOpenCharacters() {
        // Pairs each button with its type index from 0 to 14, the same indexes the click handler
        // sends.
        setOpenCharacters(character_1, 0);
        setOpenCharacters(character_2, 1);
        setOpenCharacters(character_3, 2);
        setOpenCharacters(character_4, 3);
        setOpenCharacters(character_5, 4);
        setOpenCharacters(character_6, 5);
        setOpenCharacters(character_7, 6);
        setOpenCharacters(character_8, 7);
        setOpenCharacters(character_9, 8);
        setOpenCharacters(character_10, 9);
        setOpenCharacters(character_11, 10);
        setOpenCharacters(character_12, 11);
        setOpenCharacters(character_13, 12);
        setOpenCharacters(character_14, 13);
        setOpenCharacters(character_15, 14);
    }
}
