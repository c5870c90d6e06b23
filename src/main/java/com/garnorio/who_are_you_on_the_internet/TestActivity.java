package com.garnorio.who_are_you_on_the_internet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.garnorio.who_are_you_on_the_internet.utils.DeviceDimensionsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a fixed 15-question test: each click stores the chosen answer (1 to 3) by question index,
 * loads the next question, and after the 15th opens the results screen with all answers.
 */
public class TestActivity extends AppCompatActivity {

    TextView question;
    TextView numberOfQuestion;
    Button answer1;
    Button answer2;
    Button answer3;
    private InterstitialAd mInterstitialAd;
    private Animation anim1;
    private Animation anim2;
    private Animation anim3;
    /**
     * Ranges 0 to 14; it doubles as the database id of the current question and the index into
     * answers.
     */
    int i = 0; // instance variable for counting the question number (1/15, 2/15,...)
    int ans = 0; // instance variable to check the answer.
    /**
     * Set only just before the final ad is shown, so closing that ad does not request another one
     * while the activity finishes.
     */
    boolean countAd = false; // instance variable to close the interstitial ad (once)
    int[] answers = new int[15]; // mass for writing the result of the answer
    /**
     * Expected to hold at least four keys: question, then answers 1 to 3, each a string resource
     * name.
     */
    List<String> listQuestionAndAnswer = new ArrayList<>(); // the list writes every question value
    // for one question there is just an "id" of each text, stored in database

    /**
     * Callback for creating the activity (the test starts to work with the start of this
     * method)
     *
     * @param savedInstanceState The Bundle that stores the activity's previous state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        MobileAds.initialize(this, getResources().getString(R.string.ADMOB_APP_ID));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.InterstitialAd));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // An item with the id = question in activity_test.xml is associated with question
        question = findViewById(R.id.question);
        numberOfQuestion = findViewById(R.id.numberOfQuestion);
        answer1 = findViewById(R.id.answer1);
        answer2 = findViewById(R.id.answer2);
        answer3 = findViewById(R.id.answer3);

        // the method for defining question and answers for each question
        changeQuestionAndAnswer();

        // method for creating animation
        initAnimation();

        // method for setting listeners with animation
        setAnimationListener();

        // method for starting animation
        startAnimation();

        // a listener for buttons pressing. The listener is for checking the answer and changing
        // the question and answers
        View.OnClickListener listener = view -> {
            // The order check() then changeQuestionAndAnswer() matters: check() advances i, so the
            // next question loads for the new index.
            switch (view.getId()) {
                case R.id.answer1:
                    ans = 1;
                    check();
                    changeQuestionAndAnswer();
                    break;
                case R.id.answer2:
                    ans = 2;
                    check();
                    changeQuestionAndAnswer();
                    break;
                case R.id.answer3:
                    ans = 3;
                    check();
                    changeQuestionAndAnswer();
                    break;
                default:
                    break;
            }
            // Replays the slide-in after every click, which also disables the buttons until anim3
            // ends.
            startAnimation();
        };

        answer1.setOnClickListener(listener);
        answer2.setOnClickListener(listener);
        answer3.setOnClickListener(listener);

        // reloads the interstitial AD in the background after it is closed
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (!countAd) {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        });
    }

    /**
     * This method creates animation for buttons.
     */
    private void initAnimation() {
        final float screenWidth = DeviceDimensionsHelper.getDisplayWidth(this);

        this.anim1 = new TranslateAnimation(-screenWidth, 0, 0, 0);
        this.anim1.setDuration(700);

        this.anim2 = new TranslateAnimation(-screenWidth, 0, 0, 0);
        this.anim2.setDuration(900);

        this.anim3 = new TranslateAnimation(-screenWidth, 0, 0, 0);
        this.anim3.setDuration(1100);

    }

    /**
     * Animation Listener for disabling the buttons.
     */
    private void setAnimationListener() {
        // Only anim3 is listened to because, at 1100 ms, it is the longest, so re-enabling here
        // means all three buttons have finished sliding in.
        this.anim3.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                answer1.setEnabled(false);
                answer2.setEnabled(false);
                answer3.setEnabled(false);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                answer1.setEnabled(true);
                answer2.setEnabled(true);
                answer3.setEnabled(true);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Start animation for buttons.
     */
    private void startAnimation() {
        this.answer1.startAnimation(this.anim1);
        this.answer2.startAnimation(this.anim2);
        this.answer3.startAnimation(this.anim3);
    }

    /**
     * When changing the question, this method defines also the new values of question number
     * and answers. This method also starts the InterstitialAd if it is/was loaded. Show AD only
     * on 5 and 10 question.
     */
    public void changeQuestionAndAnswer() {

        // && binds tighter than ||, so this reads as loaded and (i is 5 or 10), showing the ad
        // before questions 6 and 11.
        if (mInterstitialAd.isLoaded() && i == 5 || mInterstitialAd.isLoaded() && i == 10)
            mInterstitialAd.show();

        // sending i to DatabaseAccess class to define the next question and the answers for it.
        databaseId(i);

        // getIdentifier returns 0 when no string has that name, and setText would then fail to
        // find resource 0.
        question.setText(getResources().getIdentifier(listQuestionAndAnswer.get(0), "string",
                "com.garnorio.who_are_you_on_the_internet"));
        answer1.setText(getResources().getIdentifier(listQuestionAndAnswer.get(1), "string",
                "com.garnorio.who_are_you_on_the_internet"));
        answer2.setText(getResources().getIdentifier(listQuestionAndAnswer.get(2), "string",
                "com.garnorio.who_are_you_on_the_internet"));
        answer3.setText(getResources().getIdentifier(listQuestionAndAnswer.get(3), "string",
                "com.garnorio.who_are_you_on_the_internet"));
        // i is zero-based, so the first question shows as 1/15.
        numberOfQuestion.setText((i + 1) + "/15");

    }

    /**
     * Check what answer has been chosen and write it to the mass "answers[]". This method also opens
     * CalculationOfResultsActivity.class
     */
    public void check() {

        // Questions 0 to 13 just record and advance; i stays 14 on the last one so the results
        // screen gets a full array.
        if (i < 14) {
            answers[i] = ans;
            i++;
        } else if (i == 14) {

            answers[i] = ans;

            Intent intent = new Intent(TestActivity.this, CalculationOfResultsActivity.class);
            intent.putExtra("massAnswers", answers);
            startActivity(intent);

            // The ad is shown after starting the results activity so it appears above it once this
            // one finishes.
            if (mInterstitialAd.isLoaded()) {
                countAd = true; // this variable is for protection of repeat loading AD
                mInterstitialAd.show();
            }

            // After finish(), the caller still runs changeQuestionAndAnswer(), which reloads
            // question 14 into this closing screen.
            finish();
        }

    }

    /**
     * Sending the id of question out of DatabaseAccess class.
     *
     * @param id id of question.
     */
    public void databaseId(int id) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        listQuestionAndAnswer = databaseAccess.getQuestionAndAnswer(id);
        databaseAccess.close();
    }
}
