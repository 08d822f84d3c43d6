/*
 * Turns gender, age, height and weight into a daily calorie figure, then splits it 5/20/75 percent
 * into carb, protein and fat calories and grams. It shows these results and saves them for
 * dailyMealTracker. The button listener checks that a gender is chosen and no field is blank,
 * saves the gender, and calls getBMR. Only when getBMR parses and computes successfully do
 * calculateData (which also displays) and saveData run. getBMR itself stores body details, resets
 * the day counters in "counter" and adds a weight row through databaseHelper.
 */
package com.galdero.ketotracker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class macroCalculator extends AppCompatActivity {
	
	//declaring
		Button calculateBMR;
		TextView BMRText, cCal,cGram, pCal, pGram, fCal, fGram;
		RadioButton maleRadio, femaleRadio;
		EditText ageText, heightText,weightText; 
		int BMR, age, height,weight, carbCalories, proteinCalories, fatCalories,  carbGrams, proteinGrams, fatGrams;
		databaseHelper myDB;
		SharedPreferences macros, body, counter;
		private AdView mAdView;
		
		
		@Override
		public void onBackPressed() {
			finish();
	
		}
					@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.macro_calculator);
			
			myDB = new databaseHelper(this);// creates database to store weight in
			
			macros = getSharedPreferences("macros", MODE_PRIVATE);
			body = getSharedPreferences("body", MODE_PRIVATE);
			counter = getSharedPreferences("counter", MODE_PRIVATE);
			
			mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice("1EBB600CB29831E13BB68471C7D6408B")
			.build();
			mAdView.loadAd(adRequest);
			
			initializeLayout();
			calculateBMR.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Blank means empty after trimming, so "  " is rejected here, while text like
					// "abc" passes and is rejected by getBMR's parsing instead. The gender is
					// saved before getBMR runs, so it is kept even when parsing then fails.
					if(maleRadio.isChecked() || femaleRadio.isChecked()){
						if(isEmpty(ageText) || isEmpty(weightText) ||  isEmpty(heightText))
						{
							Toast.makeText(macroCalculator.this, "enter data", Toast.LENGTH_SHORT).show();
						}
						else
						{	//1 = male, 2 = female
							if(maleRadio.isChecked())
							body.edit().putInt("gender", 1).apply();
							else if(femaleRadio.isChecked())
								body.edit().putInt("gender", 2).apply();
							
							if(getBMR()){
							calculateData();
							saveData();
							
							Toast.makeText(macroCalculator.this, "These Numbers are Recommendations!!!", Toast.LENGTH_SHORT).show();
							}
						}
					}
					else{
						Toast.makeText(macroCalculator.this, "enter data", Toast.LENGTH_SHORT).show();
					}
					
				}
			});
		
		}
		
		
		

		/**
		 * Worked example for BMR 2000: 100, 400 and 1500 calories, then 25, 100 and 166 grams. The
		 * gram divisions are integer divisions, so 1500 / 9 is cut to 166 before Math.round sees
		 * it.
		 */
		private void calculateData() {
			//5%, 20%, 75%
			carbCalories = (int)Math.round(BMR * .05);//calculates 5% of BMR
			proteinCalories = (int)Math.round(BMR * .20);//calculates 20% of BMR
			fatCalories = (int)Math.round(BMR * .75);//calculates 75% of BMR
			
			carbGrams = Math.round(carbCalories / 4);
			proteinGrams = Math.round(proteinCalories / 4);
			fatGrams = Math.round(fatCalories / 9);
			
			displayData();
			
		}




		private void displayData() {
			cCal.setText(String.valueOf(carbCalories) + " cal");
			cGram.setText(String.valueOf(carbGrams) + " gram");
			pCal.setText(String.valueOf(proteinCalories) + " cal");
			pGram.setText(String.valueOf(proteinGrams) + " gram");
			fCal.setText(String.valueOf(fatCalories) + " cal");
			fGram.setText(String.valueOf(fatGrams) + " gram");
		}




		/**
		 * Writes the keys that dailyMealTracker reads as its limits, plus "BMR"; each value is
		 * applied in its own edit.
		 */
		private void saveData() {
			//save data in sharedpreferences for later use
			macros.edit().putInt("cC", carbCalories).apply();
			macros.edit().putInt("cG", carbGrams).apply();
			macros.edit().putInt("pC", proteinCalories).apply();
			macros.edit().putInt("pG", proteinGrams).apply();
			macros.edit().putInt("fC", fatCalories).apply();
			macros.edit().putInt("fG",fatGrams).apply();
			macros.edit().putInt("BMR", BMR).apply();
		}




		private void initializeLayout() {
			calculateBMR = (Button)findViewById(R.id.buttonGetBMR);
			
			maleRadio = (RadioButton)findViewById(R.id.radioButtonMale);
			femaleRadio = (RadioButton)findViewById(R.id.radioButtonFemale);
			
			ageText = (EditText)findViewById(R.id.editTextAge);
			heightText = (EditText)findViewById(R.id.editTextHeight);
			weightText = (EditText)findViewById(R.id.editTextWeight);
			
			BMRText = (TextView) findViewById(R.id.textViewBMR);
			//text view for carbs
			cCal = (TextView)findViewById(R.id.textViewCarbsCalories);
			cGram = (TextView)findViewById(R.id.textViewCarbsGrams);
			//text views for protein
			pCal = (TextView)findViewById(R.id.textViewProteinCalories);
			pGram = (TextView)findViewById(R.id.textViewProteinGrams);
			//text views for fats
			fCal = (TextView)findViewById(R.id.textViewFatCalories);
			fGram = (TextView)findViewById(R.id.textViewFatGrams);
			
		}




		private boolean isEmpty(EditText myeditText) {//checking if edit text fields is empty
			return myeditText.getText().toString().trim().length() == 0;
		}




		/**
		 * Age and height must be whole numbers. Weight may be decimal and is rounded to the
		 * nearest integer for the formula and the database, but it is stored in "body" as typed.
		 * Text that does not parse shows "enter data", saves nothing and returns false.
		 */
		private boolean getBMR() {
			try 
			{
				age = Integer.parseInt(ageText.getText().toString());
				height= Integer.parseInt(heightText.getText().toString());
				weight= (int)Math.round(Double.parseDouble(weightText.getText().toString()));
			}
			catch (NumberFormatException e){
				e.printStackTrace();
				Toast.makeText(macroCalculator.this, "enter data", Toast.LENGTH_SHORT).show();
				return false;
			}
			
			// Example: male, weight 80, height 180, age 30 gives 66 + 1096 + 900 - 204 = 1858; a
			// female with the same inputs gives 655 + 768 + 324 - 141 = 1606. The listener only
			// calls this method with one button checked, so BMR is assigned on this path.
			if(maleRadio.isChecked()){
				BMR = (int) Math.round(66 + (13.7 * weight) + (height * 5) - (6.8 * age));
			}
			
			else if(femaleRadio.isChecked())
			{
				BMR = (int) Math.round(655 + (9.6 * weight) + (1.8 * height) - (4.7 * age));
			}
			
			BMRText.setText(String.valueOf(BMR) + "cal");
			
			// This is reached only after all three fields have parsed, so nothing is stored for
			// rejected input.
			body.edit().putInt("age", age).apply();
			body.edit().putInt("height", height).apply();
			body.edit().putString("weight", weightText.getText().toString()).apply();
			
			// Day of year runs from 1 to 366 and restarts each year. Every successful calculation
			// sets lastRecordedDay and dayBase to today and puts count back to 1.
			int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
			counter.edit().putInt("lastRecordedDay", day).apply();//day of the year
			counter.edit().putInt("count", 1).apply();
			counter.edit().putInt("dayBase", day).apply();
			counter.edit().putInt("baseSettings", 1).apply();
			
			// One row is added per successful calculation, so pressing the button twice on one day
			// stores two rows for that day.
			myDB.insertData(day, weight);
			return true;
		}



}
