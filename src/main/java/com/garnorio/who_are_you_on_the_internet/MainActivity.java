/*
 * Start menu where five clickable views share one listener that dispatches on the clicked view's
 * id. The listener opens the quiz, the list of unlocked types, the store listing for this app, a
 * privacy policy page or a store search page. Each external target is sent as an ACTION_VIEW
 * intent. When no installed app can handle it, a long toast is shown instead of a crash.
 */
package com.garnorio.who_are_you_on_the_internet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    Button startTest;
    Button like_btn;
    Button openTypes;
    Button btnOtherTest;
    TextView tvPrivacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before findViewById, which looks views up in this layout.
        setContentView(R.layout.activity_main);

        //Шрифт
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/Underdog-Regular.ttf");

        startTest = findViewById(R.id.startTest);
        btnOtherTest = findViewById(R.id.otherTest);
        like_btn = findViewById(R.id.like);
        openTypes = findViewById(R.id.openTypeBtn);
        tvPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy);

        //Шрифт
        startTest.setTypeface(tf);
        btnOtherTest.setTypeface(tf);
        like_btn.setTypeface(tf);
        openTypes.setTypeface(tf);
        tvPrivacyPolicy.setTypeface(tf);

        //Распределяем слушатели кликов на кнопки
        View.OnClickListener clickListener = v -> {

            // Only the five views registered below reach this listener, and ids outside the switch
            // do nothing.
            switch (v.getId()) {
                case R.id.startTest:
                    // This screen is not finished, so Back from the quiz or the type list returns
                    // here.
                    Intent intentTest = new Intent(v.getContext(), TestActivity.class);
                    startActivity(intentTest);
                    break;
                case R.id.openTypeBtn:
                    Intent intentType = new Intent(v.getContext(), OpenTypesActivity.class);
                    startActivity(intentType);
                    break;
                case R.id.like:
                    launchMarket();
                    break;
                case R.id.tvPrivacyPolicy:
                    privacyPolicy();
                    break;
                case R.id.otherTest:
                    otherTest();
                    break;
            }
        };

        startTest.setOnClickListener(clickListener);
        btnOtherTest.setOnClickListener(clickListener);
        like_btn.setOnClickListener(clickListener);
        openTypes.setOnClickListener(clickListener);
        tvPrivacyPolicy.setOnClickListener(clickListener);

    }

    private void launchMarket() {
        // A market: URI with this app's own package name opens its listing in a store app. If
        // nothing handles the scheme, startActivity throws ActivityNotFoundException, which is
        // caught below.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Приложение не найдено", Toast.LENGTH_LONG).show();
        }
    }

    private void privacyPolicy() {
        // Same ACTION_VIEW pattern with a web address, which needs a browser or another handler.
        Uri uri = Uri.parse("https://privacy-policy.example/");
        Intent myAppLinkToSite = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToSite);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Сайт не найден", Toast.LENGTH_LONG).show();
        }
    }

    private void otherTest() {
        // Opens a store search page; the query string is already percent-encoded.
        Uri uri = Uri.parse("https://play.google.com/store/search?q=pub%3AExample%20Developer&c=apps");
        Intent myAppLinkToSite = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToSite);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Сайт не найден", Toast.LENGTH_LONG).show();
        }
    }

}
