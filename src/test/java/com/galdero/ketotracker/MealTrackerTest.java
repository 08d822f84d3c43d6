/*
 * Drives the meal tracker after the calculator has set targets. Two meals are added through
 * addNewMealClass, and the tracker is resumed to re-read the totals. Each eaten value must turn
 * green under its target or red over it. A second test checks the calorie/gram toggle on a tracker
 * with no targets.
 */
package com.galdero.ketotracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MealTrackerTest extends AppTest {

    @Test
    public void mealsAddUpOnTheTracker() {
        ActivityController<main_menu> menu = launchMenu();
        runCalculator(menu.get(), true, "80", "180", "30");
        menu.pause().resume();
        menu.get().macroCount.performClick();
        ActivityController<dailyMealTracker> tracker = open(menu.get(), dailyMealTracker.class);
        dailyMealTracker t = tracker.get();
        // These are the calculator's targets for a male of 80 kg, 180 cm and 30 years.
        assertTexts("1858", t.textViewMaxBMR);
        assertTexts("93 cal,372 cal,1394 cal,23 g,93 g,154 g", t.tvMAXCC, t.tvMAXPC, t.tvMAXFC,
                t.tvMAXCG, t.tvMAXPG, t.tvMAXFG);

        t.addNewMeal.performClick();
        addNewMealClass meal = open(t, addNewMealClass.class).get();
        meal.carbsText.setText("10");
        meal.proteinText.setText("20");
        // A blank fat field must block the save: the toast is shown, the screen does not finish
        // and no total is written.
        meal.fatText.setText(" ");
        meal.addMeal.performClick();
        assertEquals("enter data", ShadowToast.getTextOfLatestToast());
        assertFalse(meal.isFinishing());
        assertFalse(prefs("macros").contains("totalCalsToday"));
        meal.fatText.setText("30");
        meal.addMeal.performClick();
        assertTrue(meal.isFinishing());

        // The tracker reads totals only on resume, so it is cycled after each meal.
        tracker.pause().resume();
        TextView[] eaten = {t.textViewCarbsCals, t.textViewProteinCals, t.textViewFatCals,
                t.textViewCarbsGrams, t.textViewProteinGrams, t.textViewFatGrams};
        // 10, 20 and 30 g are 40, 80 and 270 cal, and 390 eaten leaves 1858 - 390 = 1468.
        assertTexts("40,80,270,10,20,30", eaten);
        assertTexts("390,1468", t.textViewMealCalories, t.textViewTotalCaloriesLeft);
        for (TextView v : eaten) assertEquals(Color.GREEN, v.getCurrentTextColor());
        assertEquals(Color.GREEN, t.textViewTotalCaloriesLeft.getCurrentTextColor());

        t.addNewMeal.performClick();
        meal = open(t, addNewMealClass.class).get();
        meal.carbsText.setText("20");
        meal.proteinText.setText("0");
        meal.fatText.setText("0");
        meal.addMeal.performClick();
        tracker.pause().resume();
        // The second meal adds 20 g carbs (80 cal). Carbs reach 120 cal and 30 g, past their 93
        // cal and 23 g targets, so they turn red while protein stays green.
        assertTexts("120,80,270,30,20,30", eaten);
        assertTexts("470,1388", t.textViewMealCalories, t.textViewTotalCaloriesLeft);
        assertEquals(Color.RED, t.textViewCarbsCals.getCurrentTextColor());
        assertEquals(Color.RED, t.textViewCarbsGrams.getCurrentTextColor());
        assertEquals(Color.GREEN, t.textViewProteinGrams.getCurrentTextColor());
    }

    @Test
    public void withoutTargetsTheCalAndGramButtonsStillSwapViews() {
        // Built on its own with nothing in "macros", so the tracker warns that targets are
        // missing.
        dailyMealTracker t = Robolectric.buildActivity(dailyMealTracker.class).setup().get();
        assertEquals("Calculate Macros First!", ShadowToast.getTextOfLatestToast());
        // The two arrays must keep the same length, because assertVisibility walks both by the
        // first one's indexes.
        View[] cal = {t.textViewCarbsCals, t.textViewProteinCals, t.textViewFatCals, t.tvCC, t.tvPC,
                t.tvFC, t.tvOFCC, t.tvOFPC, t.tvOFFC, t.tvMAXCC, t.tvMAXPC, t.tvMAXFC};
        View[] gram = {t.textViewCarbsGrams, t.textViewProteinGrams, t.textViewFatGrams, t.tvCG, t.tvPG,
                t.tvFG, t.tvOFCG, t.tvOFPG, t.tvOFFG, t.tvMAXCG, t.tvMAXPG, t.tvMAXFG};
        t.setToGram.performClick();
        assertVisibility(gram, cal);
        t.setToCal.performClick();
        assertVisibility(cal, gram);
    }

    private static void assertVisibility(View[] shown, View[] gone) {
        for (int i = 0; i < shown.length; i++) {
            assertEquals("shown " + i, View.VISIBLE, shown[i].getVisibility());
            assertEquals("gone " + i, View.GONE, gone[i].getVisibility());
        }
    }
}
