/*
 * Checks which menu buttons are on for a new user, after the calculator has run and after a reset.
 * It also checks that the calculator refuses incomplete input without writing anything and gives a
 * female a different BMR.
 */
package com.galdero.ketotracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends AppTest {

    @Test
    public void newUserCanOnlyOpenCalculatorAndSettings() {
        main_menu menu = launchMenu().get();
        assertMenu(menu, true, false, false, false);
        menu.macroCalc.performClick();
        open(menu, macroCalculator.class);
        menu.menuSettings.performClick();
        open(menu, menuSettings.class);
    }

    @Test
    public void calculatorSavesTargetsAndSetsTheDiet() {
        ActivityController<main_menu> menu = launchMenu();
        macroCalculator calc = runCalculator(menu.get(), true, "80", "180", "30");
        // The expected calories match 1858 split 5, 20 and 75 percent and rounded. The grams match
        // those calories over 4, 4 and 9 with the fraction dropped (23.25 gives 23, 154.9 gives
        // 154).
        assertTexts("1858cal,93 cal,23 gram,372 cal,93 gram,1394 cal,154 gram", calc.BMRText,
                calc.cCal, calc.cGram, calc.pCal, calc.pGram, calc.fCal, calc.fGram);
        SharedPreferences macros = prefs("macros");
        assertEquals(1858, macros.getInt("BMR", 0));
        assertEquals(93, macros.getInt("cC", 0));
        assertEquals(154, macros.getInt("fG", 0));
        // Gender is stored as 1 here and as 2 for a female, and the weight is kept as the typed
        // text.
        assertEquals(1, prefs("body").getInt("gender", 0));
        assertEquals("80", prefs("body").getString("weight", null));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        assertEquals(1, prefs("counter").getInt("count", 100));
        // Running the calculator also logs its weight as today's first row and marks today as
        // recorded.
        assertEquals(today, prefs("counter").getInt("lastRecordedDay", -1));
        assertEquals(Collections.singletonList(today + "=80.0"), weightRows());

        // The menu only takes in the new state on resume, so it is paused and resumed before the
        // buttons are checked.
        menu.pause().resume();
        // The calculator is now off, and add weight stays off because today is already recorded.
        assertMenu(menu.get(), false, true, true, false);
        menu.get().macroCount.performClick();
        open(menu.get(), dailyMealTracker.class);
        menu.get().logWeight.performClick();
        open(menu.get(), weightLogClass.class);
    }

    @Test
    public void femaleUsesSecondFormulaAndMissingDataSavesNothing() {
        // No gender chosen is the first refusal. Each later attempt fixes one field and breaks
        // another: a blank age, a fractional age, then a weight of ".".
        macroCalculator calc = runCalculator(launchMenu().get(), null, "80", "180", "30");
        assertEquals("enter data", ShadowToast.getTextOfLatestToast());
        calc.femaleRadio.setChecked(true);
        calc.ageText.setText(" ");
        calc.calculateBMR.performClick();
        assertEquals("enter data", ShadowToast.getTextOfLatestToast());
        calc.ageText.setText("30.5");
        calc.calculateBMR.performClick();
        assertEquals("enter data", ShadowToast.getTextOfLatestToast());
        calc.ageText.setText("30");
        calc.weightText.setText(".");
        calc.calculateBMR.performClick();
        assertEquals("enter data", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs("macros").getAll().isEmpty());
        assertTrue(prefs("counter").getAll().isEmpty());

        calc.weightText.setText("80");
        calc.calculateBMR.performClick();
        // The same 80 kg, 180 cm and 30 years give 1606 for a female against 1858 for a male.
        assertEquals("1606cal", calc.BMRText.getText().toString());
        assertEquals(2, prefs("body").getInt("gender", 0));
    }

    @Test
    public void resetClearsEverythingAndTheMenuStartsOver() {
        ActivityController<main_menu> menu = launchMenu();
        runCalculator(menu.get(), true, "80", "180", "30");
        menu.get().menuSettings.performClick();
        menuSettings settings = open(menu.get(), menuSettings.class).get();
        settings.resetAll.performClick();
        assertEquals("Reset successful!", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertTrue(prefs("macros").getAll().isEmpty());
        assertTrue(prefs("body").getAll().isEmpty());
        // Reset leaves only count=100 in counter and removes the weight database file.
        assertEquals(Collections.singletonMap("count", 100), prefs("counter").getAll());
        assertTrue(!RuntimeEnvironment.getApplication().getDatabasePath("weightDatabase").exists());

        menu.pause().resume();
        assertMenu(menu.get(), true, false, false, false);
    }
}
