/*
 * A click parses the typed weight. Only if that succeeds does it read the day from the intent,
 * insert the day and weight through databaseHelper and record the day in the "counter" file before
 * closing.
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
 * Stores one weight for the day that main_menu sends as the String extra "today", and marks that
 * day as "lastRecordedDay" so the menu disables adding another.
 */
public class addWeight extends AppCompatActivity {

    Button saveWeight;
    EditText weightText;
    databaseHelper myDB;
    SharedPreferences counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addweight);
        myDB = new databaseHelper(this);
        counter = getSharedPreferences("counter", MODE_PRIVATE);
        weightText = (EditText) findViewById(R.id.editTextNewWeight);
        saveWeight = (Button) findViewById(R.id.buttonSaveWeight);
        saveWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double weight;
                // Empty text or a lone "." makes parseDouble throw, so the toast is shown, nothing
                // is stored and the screen stays open.
                try {
                    weight = Double.parseDouble(weightText.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(addWeight.this, "enter data", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Read only after the weight is valid, so a refused entry never touches the
                // database or the counter.
                int day = Integer.parseInt(getIntent().getStringExtra("today"));
                myDB.insertData(day, weight);
                counter.edit().putInt("lastRecordedDay", day).apply();
                finish();
            }
        });
    }
}
