/*
 * Scores a finished quiz. The answer array from the incoming intent is compared with fifteen
 * reference rows, and the index of the best-matching row is stored in result. Pressing the single
 * button forwards that index as "id_type" to ResultActivity and closes this screen. The score is
 * computed once in onCreate, before the listener that reads it is registered.
 */
package com.garnorio.who_are_you_on_the_internet;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class CalculationOfResultsActivity extends AppCompatActivity {

    Button showResult;

    /**
     * Answers from the intent, compared by equality, position by position, with the values in
     * character.
     */
    int[] massAnswers;
    /**
     * Index of the best row found so far. It is a field, so when no answer matches any row it
     * keeps its prior value, which is 0 on a new instance.
     */
    int idCharacter;
    int result;

    // Эталонные ответы для каждого типа характера (строка = тип, столбец = вопрос)
    int[][] character = new int[][] {
            {1, 1, 1, 1, 3, 2, 1, 3, 2, 1, 3, 1, 1, 3, 1},
            {2, 1, 1, 3, 1, 1, 2, 1, 2, 1, 2, 1, 2, 2, 1},
            {2, 1, 2, 2, 3, 3, 2, 3, 1, 1, 3, 2, 3, 3, 2},
            {2, 1, 1, 3, 2, 2, 2, 1, 3, 1, 1, 2, 2, 1, 2},
            {3, 2, 3, 3, 1, 3, 3, 3, 2, 2, 3, 3, 1, 2, 1},
            {2, 1, 1, 1, 1, 2, 2, 1, 2, 1, 2, 1, 3, 3, 1},
            {3, 1, 2, 3, 1, 1, 3, 1, 3, 1, 1, 3, 2, 3, 1},
            {2, 2, 1, 2, 2, 3, 2, 3, 1, 3, 2, 1, 3, 1, 3},
            {3, 1, 2, 2, 3, 3, 3, 3, 3, 2, 1, 2, 3, 3, 3},
            {2, 1, 2, 1, 2, 2, 3, 2, 1, 3, 3, 1, 3, 1, 3},
            {3, 3, 2, 2, 3, 3, 3, 2, 3, 2, 3, 2, 3, 3, 3},
            {3, 2, 3, 2, 1, 2, 3, 2, 3, 2, 3, 3, 3, 1, 3},
            {1, 2, 3, 2, 3, 3, 3, 3, 1, 2, 3, 1, 1, 3, 2},
            {2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1, 2, 1},
            {3, 1, 1, 2, 3, 1, 3, 3, 2, 1, 1, 3, 3, 2, 1},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calculation_of_results);

        //Шрифт
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/Underdog-Regular.ttf");

        //Получаем массив ответов
        // Must hold at least 15 entries, since calculationOfResults reads answers[0..14]
        // unchecked.
        massAnswers = getIntent().getIntArrayExtra("massAnswers");

        showResult = findViewById(R.id.showResult);

        //Шрифт
        showResult.setTypeface(tf);

        //Получаем цифру из метода
        result = calculationOfResults(massAnswers); //Проверяем полученные answers с character и возвращаем idCharacter;

        //Распределяем слушатели кликов на кнопки
        View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ResultActivity.class);
                intent.putExtra("id_type", result); //Отправляем id характера
                startActivity(intent);
                // finish removes this screen, so Back from the result screen skips it.
                finish();
            }
        };

        showResult.setOnClickListener(clickListener);
    }

    //Сравниваем ответы с массивом ответов
    public int calculationOfResults(int[] answers) {
        int maxResult = 0;

        // Rows and questions are both fixed at 15. A row's score is how many of its 15 values
        // equal the answer at the same position.
        for (int i = 0; i < 15; i++) {
            int count = 0;
            for (int b = 0; b < 15; b++) {
                if (character[i][b] == answers[b]) {
                    count = count + 1;
                }
                // count only grows, so checking inside the inner loop picks the same winner as
                // checking after it. The strict > keeps the earlier row on a tie, so rows 2 and 7
                // both scoring 9 give 2.
                if (count > maxResult) {
                    maxResult = count;
                    idCharacter = i;
                }
            }
        }
        return idCharacter;
    }

}
