/*
 * Shows one character type chosen by the "id_type" extra, which is 0 when absent. The Types row
 * with that _id is loaded through DatabaseAccess, and its three columns hold resource names. These
 * names are turned into a string for the name, a string for the text and a drawable for the image.
 * The back button clears the loaded list and closes the screen.
 */
package com.garnorio.who_are_you_on_the_internet;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class DescriptionTypesActivity extends AppCompatActivity {

    ImageView typeImage;
    TextView typeText;
    TextView typeName;

    List<String> listType = new ArrayList<>();

    ImageButton btnBack;
    TextView tvBackToMenu;
    int id_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_description_types);

        //Шрифт
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/Underdog-Regular.ttf");

        Intent intent = getIntent();
        // OpenTypesActivity sends an index from 0 to 14 here.
        id_type = intent.getIntExtra("id_type", 0);

        typeText = findViewById(R.id.type_text);
        typeName = findViewById(R.id.type_name);
        typeImage = findViewById(R.id.type_image);

        btnBack = findViewById(R.id.btnBack);
        tvBackToMenu = findViewById(R.id.tvBackToMenu);

        typeName.setTypeface(tf);
        tvBackToMenu.setTypeface(tf);

        // Must run before the lookups below. If no row matches, listType is empty and get(0)
        // throws.
        databaseId(id_type);  // Выбираем данные из базы и вносим в listType

        // getIdentifier maps a resource name to its id in this package and returns 0 when no such
        // resource exists.
        typeName.setText(getResources().getIdentifier(listType.get(0), "string",
                "com.garnorio.who_are_you_on_the_internet"));

        typeText.setText(getResources().getIdentifier(listType.get(1), "string",
                "com.garnorio.who_are_you_on_the_internet"));

        int result_image = getResources().getIdentifier(listType.get(2), "drawable",
                "com.garnorio.who_are_you_on_the_internet");
        typeImage.setImageDrawable(getResources().getDrawable(result_image));

        btnBack.setOnClickListener(this::onClick);
    }

    // Выбираем данные из базы и вносим в listType
    public void databaseId(int id_type) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        listType = databaseAccess.getType(id_type);  //Вносим данные в листы
        databaseAccess.close();
    }

    // Обработка нажатий
    private void onClick (View v){
        listType.clear();
        finish();
    }
}
