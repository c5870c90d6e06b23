/*
 * Robolectric tests of the launcher menu screen, whose two static helpers QuizTest also reuses.
 * launch resolves the package's launch intent, asserts that it targets MainActivity and builds
 * that activity through its full setup. clickAndGetStarted clicks a view and pulls the next intent
 * that the activity's shadow recorded. The tests check the menu's labels and font, the intents for
 * in-app screens and outside links, and the toast each link shows when no app can open it.
 */
package com.garnorio.who_are_you_on_the_internet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the menu as the launcher does, from the manifest's MAIN/LAUNCHER activity. */
    static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher entry stops pointing at MainActivity, since the
        // menu is reached only through that intent here.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** Clicks a view and returns the intent that the click started. */
    static Intent clickAndGetStarted(Activity from, int id) {
        from.findViewById(id).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue and gives null when
        // nothing was started, so each click's intent is read once and in click order.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void startsWithItsFourButtonsAndPrivacyTextInTheUnderdogFont() {
        MainActivity menu = launch();

        Typeface underdog = Typeface.createFromAsset(menu.getAssets(), "fonts/Underdog-Regular.ttf");
        // ids and labels pair by index, so both arrays must keep the same length and order.
        int[] ids = {R.id.startTest, R.id.openTypeBtn, R.id.like, R.id.otherTest, R.id.tvPrivacyPolicy};
        String[] labels = {"Начать тест", "Типы", "Нравится", "Другие тесты", "Политика конфиденциальности"};
        for (int i = 0; i < ids.length; i++) {
            TextView view = menu.findViewById(ids[i]);
            assertEquals(labels[i], view.getText().toString());
            assertEquals(underdog, view.getTypeface());
        }
    }

    @Test
    public void startTestAndTypesOpenTheirScreens() {
        MainActivity menu = launch();

        assertEquals(TestActivity.class.getName(),
                clickAndGetStarted(menu, R.id.startTest).getComponent().getClassName());
        assertEquals(OpenTypesActivity.class.getName(),
                clickAndGetStarted(menu, R.id.openTypeBtn).getComponent().getClassName());
    }

    @Test
    public void outsideLinksAreSent() {
        MainActivity menu = launch();

        Intent like = clickAndGetStarted(menu, R.id.like);
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertEquals("market://details?id=com.garnorio.who_are_you_on_the_internet",
                like.getDataString());
        assertEquals("https://play.google.com/store/search?q=pub%3AExample%20Developer&c=apps",
                clickAndGetStarted(menu, R.id.otherTest).getDataString());
        assertEquals("https://privacy-policy.example/",
                clickAndGetStarted(menu, R.id.tvPrivacyPolicy).getDataString());
    }

    @Test
    public void withNoAppForALinkEachShowsItsToast() {
        MainActivity menu = launch();
        // With activity checking on, startActivity throws ActivityNotFoundException for any intent
        // nothing resolves, which drives the app's fallback toasts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        menu.findViewById(R.id.like).performClick();
        assertEquals("Приложение не найдено", ShadowToast.getTextOfLatestToast());
        menu.findViewById(R.id.otherTest).performClick();
        assertEquals("Сайт не найден", ShadowToast.getTextOfLatestToast());
        // The second and third links show the same text, so without this reset the last assertion
        // could pass on the earlier toast alone.
        ShadowToast.reset();
        menu.findViewById(R.id.tvPrivacyPolicy).performClick();
        assertEquals("Сайт не найден", ShadowToast.getTextOfLatestToast());
    }
}
