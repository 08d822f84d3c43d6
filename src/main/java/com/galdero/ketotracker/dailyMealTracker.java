/*
 * Shows today's eaten calories, carbohydrate, protein and fat against daily limits kept in the
 * "macros" SharedPreferences. Each eaten value is coloured green when it is at or under its limit
 * and red when it is over. onCreate and onResume both run initializeLayout, refreshData and
 * refreshLayout in that order, so the screen is rebuilt whenever the activity comes back to the
 * front, such as after the add-meal screen closes. Two buttons switch between a calorie view and a
 * gram view by hiding one set of text views and showing the other.
 */
package com.galdero.ketotracker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class dailyMealTracker extends Activity {
	
	
	Button addNewMeal,setToCal, setToGram;
	TextView textViewMaxBMR, textViewMealCalories, textViewTotalCaloriesLeft;
	TextView textViewCarbsCals, textViewCarbsGrams, textViewProteinCals,textViewProteinGrams,textViewFatCals, textViewFatGrams ;
	TextView tvCC, tvPC, tvFC, tvCG,  tvPG,  tvFG;
	TextView tvMAXCC, tvMAXFC,tvMAXPC,  tvMAXCG, tvMAXFG, tvMAXPG;
	TextView  tvOFCC,  tvOFFC,  tvOFPC,  tvOFCG,  tvOFFG,  tvOFPG;
	/**
	 * refreshData copies these from preferences; caloriesLeftToday is the only one computed here,
	 * in refreshLayout.
	 */
	int maxBMR, carbsCals, carbsGrams,  proteinCals, proteinGrams, fatCals, fatGrams, totalCalsToday, caloriesLeftToday;
	/**
	 * Daily limits loaded from the keys that macroCalculator.saveData writes. Each stays 0 until
	 * that screen has saved them, which makes setColors mark any positive eaten amount red.
	 */
	int maxCC, maxCG, maxPC, maxPG,  maxFC, maxFG;
	SharedPreferences macros;
	private AdView mAdView;
	
	/**
	 * This also runs after onCreate on first start, so the first launch loads and draws the data
	 * twice. On later returns it is the only refresh, and it is how meals added on another screen
	 * show up here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initializeLayout();
        refreshData();
        refreshLayout();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.macro_tracker);
		
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("1EBB600CB29831E13BB68471C7D6408B")
		.build();
		mAdView.loadAd(adRequest);
		
		initializeLayout();
		
		// This must come after initializeLayout because refreshData's setColors writes to the text
		// views. It must also come before the check below, because refreshData is what assigns
		// macros.
		refreshData();
		refreshLayout();
		
		
		// Only the carb-calorie limit is checked to tell whether macros were calculated. For
		// example, a BMR of 2000 saves 100 under "cC", while a fresh install reads the default 0
		// and shows the toast, leaving the limit labels as the layout defines them. These labels
		// are set only here, so new limits appear after the activity is recreated, not on resume.
		if(macros.getInt("cC", 0) != 0){
		tvMAXCC.setText(String.valueOf(macros.getInt("cC", 0)) + " cal");
		tvMAXPC.setText(String.valueOf(macros.getInt("pC", 0)) + " cal");
		tvMAXFC.setText(String.valueOf(macros.getInt("fC", 0)) + " cal");
		
		tvMAXCG.setText(String.valueOf(macros.getInt("cG", 0)) + " g");
		tvMAXFG.setText(String.valueOf(macros.getInt("fG", 0)) + " g");
		tvMAXPG.setText(String.valueOf(macros.getInt("pG", 0)) + " g");
		}
		else{
			Toast.makeText(this, "Calculate Macros First!", Toast.LENGTH_SHORT).show();
		}

		 // Shows every calorie text view and hides its gram partner. The gram listener below
		 // mirrors this line for line, so a new pair of views must be toggled in both listeners.
		 setToCal.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					textViewCarbsCals.setVisibility(View.VISIBLE);
					textViewFatCals.setVisibility(View.VISIBLE);
					textViewProteinCals.setVisibility(View.VISIBLE);
					textViewCarbsGrams.setVisibility(View.GONE);
					textViewFatGrams.setVisibility(View.GONE);
					textViewProteinGrams.setVisibility(View.GONE);
					tvCG.setVisibility(View.GONE);
					tvPG.setVisibility(View.GONE);
					tvFG.setVisibility(View.GONE);
					
					tvCC.setVisibility(View.VISIBLE);
					tvPC.setVisibility(View.VISIBLE);
					tvFC.setVisibility(View.VISIBLE);
					
					tvOFCC.setVisibility(View.VISIBLE);
					tvOFFC.setVisibility(View.VISIBLE);
					tvOFPC.setVisibility(View.VISIBLE);
					tvOFCG.setVisibility(View.GONE);
					tvOFFG.setVisibility(View.GONE);
					tvOFPG.setVisibility(View.GONE);
					
					tvMAXCC.setVisibility(View.VISIBLE);
					tvMAXFC.setVisibility(View.VISIBLE);
					tvMAXPC.setVisibility(View.VISIBLE);
					tvMAXCG.setVisibility(View.GONE);
					tvMAXFG.setVisibility(View.GONE);
					tvMAXPG.setVisibility(View.GONE);
				}
			});

			 setToGram.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						textViewCarbsCals.setVisibility(View.GONE);
						textViewFatCals.setVisibility(View.GONE);
						textViewProteinCals.setVisibility(View.GONE);
						textViewCarbsGrams.setVisibility(View.VISIBLE);
						textViewFatGrams.setVisibility(View.VISIBLE);
						textViewProteinGrams.setVisibility(View.VISIBLE);
						tvCC.setVisibility(View.GONE);
						tvPC.setVisibility(View.GONE);
						tvFC.setVisibility(View.GONE);
						tvCG.setVisibility(View.VISIBLE);
						tvPG.setVisibility(View.VISIBLE);
						tvFG.setVisibility(View.VISIBLE);
						
						tvOFCC.setVisibility(View.GONE);
						tvOFFC.setVisibility(View.GONE);
						tvOFPC.setVisibility(View.GONE);
						tvOFCG.setVisibility(View.VISIBLE);
						tvOFFG.setVisibility(View.VISIBLE);
						tvOFPG.setVisibility(View.VISIBLE);
						
						tvMAXCC.setVisibility(View.GONE);
						tvMAXFC.setVisibility(View.GONE);
						tvMAXPC.setVisibility(View.GONE);
						tvMAXCG.setVisibility(View.VISIBLE);
						tvMAXFG.setVisibility(View.VISIBLE);
						tvMAXPG.setVisibility(View.VISIBLE);
						
					}
			 });

			 // Opens the add-meal screen while this activity stays underneath; its onResume
			 // reloads the totals when that screen finishes.
			 addNewMeal.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent openNewMeal = new Intent(dailyMealTracker.this,addNewMealClass.class);
						dailyMealTracker.this.startActivity(openNewMeal);
					}
				});
	}
	
	
	/**
	 * Looks up every view again on each call. It is called from both onCreate and onResume, and it
	 * has to run before refreshData and refreshLayout because both write into these views.
	 */
	private void initializeLayout() {
		addNewMeal = (Button)findViewById(R.id.buttonAddNewMeal);
		
		setToCal = (Button) findViewById(R.id.buttonCals);
		setToGram = (Button)findViewById(R.id.buttonGrams);
		
		
		textViewMaxBMR =  (TextView)findViewById(R.id.textViewBMRTracker);
		textViewMealCalories = (TextView) findViewById(R.id.textViewCaloriesEatenTracker);
		textViewTotalCaloriesLeft = (TextView) findViewById(R.id.textViewCaloriesLeftTracker);
		
		textViewCarbsCals = (TextView) findViewById(R.id.textViewCarbsCalsEaten);
		textViewCarbsGrams = (TextView) findViewById(R.id.textViewCarbsGramsEaten);
		textViewProteinCals = (TextView) findViewById(R.id.textViewProteinCalsEaten);
		textViewProteinGrams = (TextView) findViewById(R.id.textViewProteinGramsEaten);
		textViewFatCals = (TextView) findViewById(R.id.textViewFatCalsEaten);
		textViewFatGrams = (TextView) findViewById(R.id.textViewFatGramsEaten);
		
		tvCC = (TextView) findViewById(R.id.tvCC);
		tvCG = (TextView) findViewById(R.id.tvCG);
		tvFC = (TextView) findViewById(R.id.tvFC);
		tvFG = (TextView) findViewById(R.id.tvFG);
		tvPC = (TextView) findViewById(R.id.tvPC);
		tvPG = (TextView) findViewById(R.id.tvPG);
		
		tvMAXCC = (TextView) findViewById(R.id.tvMAXCCAL);
		tvMAXFC = (TextView) findViewById(R.id.tvMAXFCAL);
		tvMAXPC=  (TextView) findViewById(R.id.tvMAXPCAL);
		tvMAXCG =  (TextView) findViewById(R.id.tvMAXCGRAM);
		tvMAXFG =  (TextView) findViewById(R.id.tvMAXFGRAM);
		tvMAXPG =  (TextView) findViewById(R.id.tvMAXPGRAM);
		
		tvOFCC =  (TextView) findViewById(R.id.tvOFCCAL);
		tvOFFC =  (TextView) findViewById(R.id.tvOFFCAL);
		tvOFPC=  (TextView) findViewById(R.id.tvOFPCAL);
		tvOFCG =  (TextView) findViewById(R.id.tvOFCGRAM);
		tvOFFG =  (TextView) findViewById(R.id.tvOFFGRAM);
		tvOFPG =  (TextView) findViewById(R.id.tvOFPGRAM);

	}


	/**
	 * Example: with maxBMR 1800 and totalCalsToday 2000, the calories-left text turns red and
	 * shows -200; with 1800 eaten it is green and shows 0. The nutrient colours are set earlier by
	 * setColors, not here.
	 */
	private void refreshLayout() {
		if(totalCalsToday  <= maxBMR){ //change colors of total calories
			textViewTotalCaloriesLeft.setTextColor(Color.GREEN);
			}
			else if(totalCalsToday > maxBMR){
				textViewTotalCaloriesLeft.setTextColor(Color.RED);
			}
			caloriesLeftToday = maxBMR - totalCalsToday;//negative when over the limit
			textViewTotalCaloriesLeft.setText(String.valueOf(caloriesLeftToday));//total calories left
			textViewMealCalories.setText(String.valueOf(totalCalsToday));//meal calories
			textViewMaxBMR.setText(String.valueOf(maxBMR));//max calories
			//setting total carbs,protein, fats of calories
			textViewCarbsCals.setText(String.valueOf(carbsCals));
			textViewCarbsGrams.setText(String.valueOf(carbsGrams));
			
			textViewProteinCals.setText(String.valueOf(proteinCals));
			textViewProteinGrams.setText(String.valueOf(proteinGrams));
			
			textViewFatGrams.setText(String.valueOf(fatGrams));
			textViewFatCals.setText(String.valueOf(fatCals));

		
	}


	/**
	 * Every value is read with a default of 0, so keys that were never written give zeros; with
	 * maxBMR 0 and nothing eaten, the total line is green and shows 0. macros is reopened here on
	 * each call, and onCreate's limit check relies on it being assigned.
	 */
	private void refreshData() {
		macros = getSharedPreferences("macros", MODE_PRIVATE);
		maxBMR = macros.getInt("BMR", 0);
		
		carbsCals = macros.getInt("carbsCalsToday", 0);
		carbsGrams = macros.getInt("carbsGramsToday", 0);
		
		proteinCals = macros.getInt("proteinCalsToday",0);
		proteinGrams = macros.getInt("proteinGramsToday", 0);
		
		fatCals = macros.getInt("fatCalsToday", 0);
		fatGrams = macros.getInt("fatGramsToday", 0);
		
		totalCalsToday = macros.getInt("totalCalsToday", 0);
		
		maxCC = macros.getInt("cC", 0);
		maxCG = macros.getInt("cG", 0);
		maxPC = macros.getInt("pC",0);
		maxPG = macros.getInt("pG", 0);
		maxFC = macros.getInt("fC", 0);
		maxFG = macros.getInt("fG", 0);
		
		setColors();
		
	}

	
	/**
	 * Each eaten value is compared with its own limit in the same unit, and a tie counts as green.
	 * For example, 30 carb grams against a limit of 25 is red, while 25 is green.
	 */
	private void setColors() {
		
		if(carbsCals <= maxCC){
			textViewCarbsCals.setTextColor(Color.GREEN);
		}
		else
		textViewCarbsCals.setTextColor(Color.RED);
		
		if(carbsGrams <= maxCG){
			textViewCarbsGrams.setTextColor(Color.GREEN);
		}
		else
		textViewCarbsGrams.setTextColor(Color.RED);
		
		//fats
		if(fatCals <= maxFC){
			textViewFatCals.setTextColor(Color.GREEN);
		}
		else
		textViewFatCals.setTextColor(Color.RED);
		
		if(fatGrams <= maxFG){
			textViewFatGrams.setTextColor(Color.GREEN);
		}
		else
		textViewFatGrams.setTextColor(Color.RED);
		//protein
		if(proteinCals <= maxPC){
			textViewProteinCals.setTextColor(Color.GREEN);
		}
		else
		textViewProteinCals.setTextColor(Color.RED);
		
		if(proteinGrams <= maxPG){
			textViewProteinGrams.setTextColor(Color.GREEN);
		}
		else
		textViewProteinGrams.setTextColor(Color.RED);
	}
	
}
