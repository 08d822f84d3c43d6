/*
 * Menu activity that enables, dims and wires its buttons from two facts: whether a diet is set,
 * read from the "counter" preferences, and whether a weight was recorded today, found by comparing
 * the stored day with the current day of year. onCreate loads the preferences and an interstitial
 * ad, and onResume shows that ad. Both recompute the day and rebuild the buttons, so values
 * written by the other screens take effect when the user returns here.
 */
package com.galdero.ketotracker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class main_menu extends AppCompatActivity {

    Button macroCalc, macroCount, logWeight, updateWeight, menuSettings;
    /**
     * Holds "count", where 100 means no diet is set, and "lastRecordedDay", the day-of-year value
     * of the last weight entry.
     */
    SharedPreferences counter;
    InterstitialAd mInterstitialAd;
    /**
     * Day of year from 1 to 366, set by checkDay; it is compared with lastRecordedDay and passed
     * on to addWeight.
     */
    int today;
    /**
     * Runs on every return to this screen and also right after onCreate, so button state is
     * rebuilt from preferences that another screen may have changed, such as a reset in settings.
     */
    @Override
    protected void onResume(){
        super.onResume();
        mInterstitialAd.show();
        checkDay();
        createButtons();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_menu);
        super.onCreate(savedInstanceState);
        // This must be loaded before createButtons, because refreshButtons reads it.
        counter = getSharedPreferences("counter", MODE_PRIVATE);
        checkDay();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        // The ad only starts loading here; onResume is what displays it.
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
        createButtons();

    }
        private void checkDay(){
        today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR); //likely error when the year switches
    }
    /**
     * Each call looks up the views again and then applies the current state through
     * refreshButtons.
     */
    private void createButtons(){
        macroCalc = (Button) findViewById(R.id.button_macro_calculator);
        macroCount = (Button) findViewById(R.id.button_meal_tracker);
        logWeight = (Button) findViewById(R.id.buttonMenuLogWeight);
        updateWeight = (Button) findViewById(R.id.buttonLogWeight);
        menuSettings = (Button) findViewById(R.id.buttonMenuSettings);
        refreshButtons();
    }

    /**
     * Puts the menu into one of three states and attaches click listeners only to the buttons that
     * state enables; alpha 200 marks a button as active and 50 marks it as dimmed.
     */
    private void refreshButtons(){
        //SETTINGS ALWAYS ENABLED
        menuSettings.getBackground().setAlpha(200);
        menuSettings.setEnabled(true);
        menuSettings.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                Intent openMenuSettings = new Intent(main_menu.this, menuSettings.class);
                startActivity(openMenuSettings);
            }
        });
        //IF NO DIET SET - ACTIVATE ONLY MACROCALC
        if(counter.getInt("count", 100) == 100){
            macroCalc.getBackground().setAlpha(200);
            macroCalc.setEnabled(true);
            logWeight.getBackground().setAlpha(50);
            logWeight.setEnabled(false);
            macroCount.getBackground().setAlpha(50);
            macroCount.setEnabled(false);
            updateWeight.getBackground().setAlpha(50);
            updateWeight.setEnabled(false);
            macroCalc.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v){
                    Intent openMacroCalc = new Intent(main_menu.this, macroCalculator.class);
                    startActivity(openMacroCalc);
                }
            });
        }
        //IF DIET SET AND WEIGHT ALREADY RECORDED TODAY - ACTIVATE WEIGHT LOG AND DAILY MEAL TRACKER
        else if(counter.getInt("lastRecordedDay", -1) == today){
            macroCalc.getBackground().setAlpha(50);
            macroCalc.setEnabled(false);
            logWeight.getBackground().setAlpha(200);
            logWeight.setEnabled(true);
            macroCount.getBackground().setAlpha(200);
            macroCount.setEnabled(true);
            updateWeight.getBackground().setAlpha(50);
            updateWeight.setEnabled(false);
            macroCount.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v){
                    Intent openMacroCount = new Intent(main_menu.this, dailyMealTracker.class);
                    startActivity(openMacroCount);
                }
            });
            logWeight.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v){
                    Intent openLogWeight = new Intent(main_menu.this, weightLogClass.class);
                    startActivity(openLogWeight);
                }
            });
        }
        else if(today != counter.getInt("lastRecordedDay", -1)) {
            macroCalc.getBackground().setAlpha(50);
            macroCalc.setEnabled(false);
            logWeight.getBackground().setAlpha(200);
            logWeight.setEnabled(true);
            macroCount.getBackground().setAlpha(200);
            macroCount.setEnabled(true);
            updateWeight.getBackground().setAlpha(200);
            updateWeight.setEnabled(true);
            updateWeight.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v){
                    Intent openUpdateWeight = new Intent(main_menu.this, addWeight.class);
                    // The day is sent as a decimal string, so day 33 arrives as "33".
                    openUpdateWeight.putExtra("today", String.valueOf(today));
                    startActivity(openUpdateWeight);
                }
            });
            macroCount.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v){
                    Intent openMacroCount = new Intent(main_menu.this, dailyMealTracker.class);
                    startActivity(openMacroCount);
                }
            });
            logWeight.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v){
                    Intent openLogWeight = new Intent(main_menu.this, weightLogClass.class);
                    startActivity(openLogWeight);
                }
            });
        }

    }


}
