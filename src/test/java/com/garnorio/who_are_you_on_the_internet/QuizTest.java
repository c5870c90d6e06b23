/*
 * Robolectric tests of the quiz flow: one end-to-end run and several focused checks. The full run
 * goes from the menu to the question screen, the calculation, the result and the opened types.
 * clickThrough builds each next screen from the exact intent the click sent, so extras travel as
 * they do in the app, while startWithType starts a screen directly with an id_type extra.
 * ResultActivity marks an opened type in default shared preferences, and OpenTypesActivity reads
 * those marks later in the same test, so the order of screens inside a test matters.
 */
package com.garnorio.who_are_you_on_the_internet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Used both to look up string resources by name and to build the expected market link.
     */
    private static final String PACKAGE = "com.garnorio.who_are_you_on_the_internet";

    /** Clicks a view and starts the screen that the click asked for, with the intent it sent. */
    private static <T extends Activity> T clickThrough(Activity from, int id, Class<T> expected) {
        Intent sent = MainActivityTest.clickAndGetStarted(from, id);
        assertEquals(expected.getName(), sent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, sent).setup().get();
    }

    private static <T extends Activity> T startWithType(Class<T> screen, int idType) {
        // id_type is zero-based while resource names are one-based: passing 11 shows type_name_12.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id_type", idType);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertShowsType(Activity screen, int number) {
        // getIdentifier yields 0 for a missing name, and getString(0) throws
        // Resources.NotFoundException, so a missing resource fails the test here.
        assertEquals(screen.getString(screen.getResources().getIdentifier("type_name_" + number, "string", PACKAGE)),
                text(screen, R.id.type_name));
        assertEquals(screen.getString(screen.getResources().getIdentifier("type_text_" + number, "string", PACKAGE)),
                text(screen, R.id.type_text));
        assertNotNull(((ImageView) screen.findViewById(R.id.type_image)).getDrawable());
    }

    @Test
    public void aWholeRunFromTheMenuToTheOpenedType() {
        // Each entry is the one-based answer button for one of the 15 questions; matching row 6
        // gives type 7, because the resources are one-based.
        int[] answers = {3, 1, 2, 3, 1, 1, 3, 1, 3, 1, 1, 3, 2, 3, 1}; // row 6 of the table
        MainActivity menu = MainActivityTest.launch();
        ShadowChoreographer.setPaused(true); // the slides start on a frame, then are stepped by hand
        TestActivity test = clickThrough(menu, R.id.startTest, TestActivity.class);

        assertEquals("1/15", text(test, R.id.numberOfQuestion));
        assertEquals("Сколько времени в день ты проводишь в сети?", text(test, R.id.question));
        assertEquals("Меньше часа", text(test, R.id.answer1));
        assertEquals("Несколько часов", text(test, R.id.answer2));
        assertEquals("Я всегда онлайн", text(test, R.id.answer3));
        // The answers slide in and stay disabled until the third, longest slide ends.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        View answer3 = test.findViewById(R.id.answer3);
        assertFalse(answer3.isEnabled());
        Animation slide3 = shadowOf(answer3).getAnimations().get(0);
        // Stepped to 1099 ms, the third slide has not ended and answer1 stays disabled; at 1100 ms
        // it ends and the answers unlock.
        slide3.getTransformation(slide3.getStartTime() + 1099, new Transformation());
        assertFalse(test.findViewById(R.id.answer1).isEnabled());
        slide3.getTransformation(slide3.getStartTime() + 1100, new Transformation());
        assertTrue(test.findViewById(R.id.answer1).isEnabled());

        int[] buttons = {R.id.answer1, R.id.answer2, R.id.answer3};
        for (int n = 0; n < 14; n++) {
            // answers[n] - 1 turns the one-based answer into a button index; for example, n = 0
            // clicks answer3 and the counter then reads 2/15.
            test.findViewById(buttons[answers[n] - 1]).performClick();
            assertEquals((n + 2) + "/15", text(test, R.id.numberOfQuestion));
        }
        assertEquals("Что для тебя интернет?", text(test, R.id.question));
        // The fifteenth answer does not advance the counter; it finishes the screen and sends the
        // answers on.
        test.findViewById(buttons[answers[14] - 1]).performClick();
        assertTrue(test.isFinishing());

        Intent toResults = shadowOf(test).getNextStartedActivity();
        // The calculation screen receives all fifteen answers, in order and unchanged.
        assertArrayEquals(answers, toResults.getIntArrayExtra("massAnswers"));
        CalculationOfResultsActivity calculation =
                Robolectric.buildActivity(CalculationOfResultsActivity.class, toResults).setup().get();
        ResultActivity result = clickThrough(calculation, R.id.showResult, ResultActivity.class);
        assertShowsType(result, 7);

        OpenTypesActivity types = clickThrough(result, R.id.openTypeBtn, OpenTypesActivity.class);
        // Only type 7 has been opened in this test, so the counter reads 1/15.
        assertEquals("1/15", text(types, R.id.numberOpenChar));
        assertTrue(types.findViewById(R.id.character_7).isEnabled());
    }

    @Test
    public void theTypeIsTheRowMatchingMostAnswersAndTheFirstOnATie() {
        // The zero-filled answer array only lets the screen start; the checks below call
        // calculationOfResults directly.
        CalculationOfResultsActivity calculation = Robolectric.buildActivity(CalculationOfResultsActivity.class,
                new Intent().putExtra("massAnswers", new int[15])).setup().get();

        // A row passed as the answers matches itself on all fifteen answers, so row 4 gives back
        // 4.
        assertEquals(4, calculation.calculationOfResults(calculation.character[4]));
        // Rows 3 and 6 match nine answers each; no row matches more.
        assertEquals(3, calculation.calculationOfResults(new int[] {3, 1, 2, 3, 1, 2, 3, 1, 3, 1, 2, 2, 3, 1, 2}));
    }

    @Test
    public void theResultMarksItsTypeOpenedAndLeadsBackOrToTheMarket() {
        // Type id 11 is shown through the type 12 resources and stored under the key "11".
        ResultActivity result = startWithType(ResultActivity.class, 11);

        assertShowsType(result, 12);
        // The key is the type id as text; 1 marks the type opened, and 0 is the default for types
        // never opened.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(result).getInt("11", 0));

        result.findViewById(R.id.estimate).performClick();
        assertEquals("market://details?id=" + PACKAGE, shadowOf(result).getNextStartedActivity().getDataString());
        // With checking on, the market intent no longer resolves and the screen shows its fallback
        // toast, whose leading space is matched exactly; checking is switched off again before the
        // back button is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        result.findViewById(R.id.estimate).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        result.findViewById(R.id.btnBack).performClick();
        Intent back = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The flags must be exactly FLAG_ACTIVITY_CLEAR_TOP; any extra flag fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        assertTrue(result.isFinishing());
    }

    @Test
    public void onlyOpenedTypesAreUnlockedAndOpenTheirDescription() {
        // Opening ids 2 and 9 stores two marks, which unlock character_3 and character_10 and make
        // the counter read 2/15.
        startWithType(ResultActivity.class, 2);
        startWithType(ResultActivity.class, 9);
        OpenTypesActivity types = Robolectric.buildActivity(OpenTypesActivity.class).setup().get();

        assertEquals("2/15", text(types, R.id.numberOpenChar));
        Button opened = types.findViewById(R.id.character_3);
        assertTrue(opened.isEnabled());
        assertEquals("Мемолог", opened.getText().toString());
        assertEquals(types.getResources().getColor(R.color.colorAccent), opened.getCurrentTextColor());
        // 14 sp converted to pixels through scaledDensity, compared with a 0.01 tolerance for
        // float rounding.
        assertEquals(14 * types.getResources().getDisplayMetrics().scaledDensity, opened.getTextSize(), 0.01);
        assertTrue(types.findViewById(R.id.character_10).isEnabled());
        Button locked = types.findViewById(R.id.character_4);
        assertFalse(locked.isEnabled());
        assertEquals("?", locked.getText().toString());

        DescriptionTypesActivity description =
                clickThrough(types, R.id.character_3, DescriptionTypesActivity.class);
        assertShowsType(description, 3);
        description.findViewById(R.id.btnBack).performClick();
        assertTrue(description.isFinishing());

        types.findViewById(R.id.btnBack).performClick();
        assertTrue(types.isFinishing());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void anOpenedTypeHasLargerTextOnATablet() {
        startWithType(ResultActivity.class, 0);
        OpenTypesActivity types = Robolectric.buildActivity(OpenTypesActivity.class).setup().get();

        Button opened = types.findViewById(R.id.character_1);
        assertEquals(22 * types.getResources().getDisplayMetrics().scaledDensity, opened.getTextSize(), 0.01);
    }

    @Test
    public void theDatabaseHasNoRowPastTheLastId() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        databaseAccess.open();
        // Id 15 is expected to match no row, so both lookups return empty results rather than
        // null.
        assertTrue(databaseAccess.getQuestionAndAnswer(15).isEmpty());
        assertTrue(databaseAccess.getType(15).isEmpty());
        databaseAccess.close();
    }
}
