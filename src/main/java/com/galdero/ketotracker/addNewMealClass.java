/*
 * Binds the three gram fields and the save button. A click refuses the meal if any field is blank;
 * otherwise it parses three integers and turns them into calories. It then adds seven values onto
 * running totals through addToToday and closes the screen. Each total is its own read-add-write on
 * the shared "macros" file, so the order of the seven calls does not change the result.
 */
package com.galdero.ketotracker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Adds one meal's grams, and their calories, to today's totals in the "macros" preferences,
 * which dailyMealTracker shows when it resumes.
 */
public class addNewMealClass extends AppCompatActivity {

    Button addMeal;
    EditText carbsText, proteinText, fatText;
    SharedPreferences macros;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_meal);
        macros = getSharedPreferences("macros", MODE_PRIVATE);
        carbsText = (EditText) findViewById(R.id.editTextMealCarbs);
        proteinText = (EditText) findViewById(R.id.editTextMealProtein);
        fatText = (EditText) findViewById(R.id.editTextMealFat);
        addMeal = (Button) findViewById(R.id.buttonSaveMeal);
        addMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means a field of spaces counts as blank; then nothing is written and
                // the screen stays open.
                if (isEmpty(carbsText) || isEmpty(proteinText) || isEmpty(fatText)) {
                    Toast.makeText(addNewMealClass.this, "enter data", Toast.LENGTH_SHORT).show();
                } else {
                    // 4 calories a gram for carbs and protein, 9 for fat.
                    int carbs = Integer.parseInt(carbsText.getText().toString());
                    int protein = Integer.parseInt(proteinText.getText().toString());
                    int fat = Integer.parseInt(fatText.getText().toString());
                    // For 10 g carbs, 20 g protein and 30 g fat this gives 40, 80 and 270
                    // calories, so 390 goes onto the total.
                    int carbsCals = carbs * 4, proteinCals = protein * 4, fatCals = fat * 9;
                    addToToday("carbsGramsToday", carbs);
                    addToToday("carbsCalsToday", carbsCals);
                    addToToday("proteinGramsToday", protein);
                    addToToday("proteinCalsToday", proteinCals);
                    addToToday("fatGramsToday", fat);
                    addToToday("fatCalsToday", fatCals);
                    addToToday("totalCalsToday", carbsCals + proteinCals + fatCals);
                    finish();
                }
            }
        });
    }

    /**
     * A missing key reads as 0, so the first meal after the file is cleared starts each total from
     * zero. apply updates the in-memory copy at once, so the next call already sees this sum.
     */
    private void addToToday(String key, int amount) {
        macros.edit().putInt(key, macros.getInt(key, 0) + amount).apply();
    }

    private boolean isEmpty(EditText myeditText) {
        return myeditText.getText().toString().trim().length() == 0;
    }
}
