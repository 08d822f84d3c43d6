/*
 * Settings screen with a single reset button, which clears the database through databaseHelper,
 * empties the macros, body and counter preferences, and then finishes the activity.
 */
package com.galdero.ketotracker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class menuSettings extends AppCompatActivity{
    Button resetAll;
    SharedPreferences macros, counter, body;
    databaseHelper myDB = new databaseHelper(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menusettings);
        resetAll = (Button) findViewById(R.id.buttonResetData);
        resetAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDataHere();
                finish();
            }
        });
    }
    private void resetDataHere() {
        macros = getSharedPreferences("macros", MODE_PRIVATE);
        body = getSharedPreferences("body", MODE_PRIVATE);
        counter = getSharedPreferences("counter", MODE_PRIVATE);
        myDB.resetData(this);
        macros.edit().clear().apply();
        body.edit().clear().apply();
        counter.edit().clear().apply();
        // This runs after the clear, so count ends at 100, which main_menu reads as no diet set
        // and therefore enables only the macro calculator.
        counter.edit().putInt("count",100).apply();

    }
}
