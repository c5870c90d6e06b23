/*
 * Shows the type the quiz picked, given as "id_type" (0 when absent). It loads that type's Types
 * row and resolves the stored resource names into a name, a text and an image. It then marks the
 * type as unlocked in the default SharedPreferences for OpenTypesActivity to read. Its buttons go
 * back to the menu, open the store listing or open the list of unlocked types.
 */
package com.garnorio.who_are_you_on_the_internet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ResultActivity extends AppCompatActivity {

    ImageView typeImage;
    TextView typeText;
    TextView typeName;

    List<String> listType = new ArrayList<>();
    ImageButton btnBack;
    Button estimateBtn;
    Button openTypes;
    TextView tvBackToMenu;
    int id_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        //Шрифт
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/Underdog-Regular.ttf");

        //Получаем данные с CalculationOfResultsActivity
        Intent intent = getIntent();
        // Index of the best-matching row from CalculationOfResultsActivity. It is also used as the
        // Types _id and as the preference key.
        id_type = intent.getIntExtra("id_type", 0);

        typeText = findViewById(R.id.type_text);
        typeName = findViewById(R.id.type_name);
        typeImage = findViewById(R.id.type_image);

        btnBack = findViewById(R.id.btnBack);
        estimateBtn = findViewById(R.id.estimate);
        openTypes = findViewById(R.id.openTypeBtn);
        tvBackToMenu = findViewById(R.id.tvBackToMenu);

        //устанавливаем шрифт
        typeName.setTypeface(tf);
        estimateBtn.setTypeface(tf);
        openTypes.setTypeface(tf);
        tvBackToMenu.setTypeface(tf);

        // Must run before the lookups below, because an empty result makes get(0) throw.
        databaseId(id_type);  // Выбираем данные из базы и вносим в listType

        typeName.setText(getResources().getIdentifier(listType.get(0), "string",
                "com.garnorio.who_are_you_on_the_internet"));

        typeText.setText(getResources().getIdentifier(listType.get(1), "string",
                "com.garnorio.who_are_you_on_the_internet"));

        int result_image = getResources().getIdentifier(listType.get(2), "drawable",
                "com.garnorio.who_are_you_on_the_internet");
        typeImage.setImageDrawable(getResources().getDrawable(result_image));

        // Сохраняем какой типах был открыт
        saveTypeComplete();

        // saveTypeComplete has already stored the flag, so the unlock is recorded as soon as the
        // result is shown, before any click.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btnBack:
                        Intent intent_btnBack = new Intent(v.getContext(), MainActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
                        // MainActivity in the task, and finish drops this one, so Back from the
                        // menu does not return to the result.
                        intent_btnBack.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent_btnBack);
                        finish();
                        break;
                    case R.id.estimate:
                        launchMarket();
                        break;
                    case R.id.openTypeBtn:
                        // This screen is not finished here, so Back from the type list comes back
                        // to this result.
                        Intent intent_openTypeBtn = new Intent(v.getContext(), OpenTypesActivity.class);
                        startActivity(intent_openTypeBtn);
                        break;
                }
            }
        };

        btnBack.setOnClickListener(clickListener);
        estimateBtn.setOnClickListener(clickListener);
        openTypes.setOnClickListener(clickListener);
    }

    private void saveTypeComplete() {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = shared.edit();
        // The key is the type index as a string, for example "7" for type 7, and the value 1 means
        // unlocked. Writing it again for a repeated result changes nothing.
        editor.putInt(Integer.toString(id_type), 1);  //id=id_type, sev=1
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an OpenTypesActivity opened right after already sees the flag.
        editor.apply();
    }

    // Выбираем данные из базы и вносим в listType
    public void databaseId(int id_type) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        listType = databaseAccess.getType(id_type);  //Вносим данные в листы
        databaseAccess.close();
    }

    private void launchMarket() {
        // Same store intent as in MainActivity. The toast below is shown instead of a crash when
        // no app handles the market scheme.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
}
