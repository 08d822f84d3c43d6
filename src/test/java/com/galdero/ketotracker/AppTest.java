/*
 * Base class for the Robolectric tests. launchMenu starts main_menu from the real launcher intent,
 * and open follows whichever screen a click started. The assert helpers and readers then check
 * views, SharedPreferences files and weightTable rows written by the app itself.
 */
package com.galdero.ketotracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as its launcher does and follows the intents that its buttons send. */
abstract class AppTest {

    /**
     * Runs before every test in the subclasses, so a test that later moves the clock forward
     * starts from the real date.
     */
    @Before
    public void useTheMachineClock() {
        // Robolectric's clock starts in 1970; the calculator reads the machine's (see README).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    static ActivityController<main_menu> launchMenu() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.galdero.ketotracker");
        // Fails if the launcher entry points at any activity other than main_menu.
        assertEquals(main_menu.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its onResume state is
        // already applied.
        return Robolectric.buildActivity(main_menu.class, launch).setup();
    }

    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
        // Takes the oldest recorded started intent off the shadow's queue, so each click must be
        // matched by exactly one open, in the same order.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** Opens the calculator from the menu and fills it in; null gender leaves both unchecked. */
    static macroCalculator runCalculator(main_menu menu, Boolean male, String kg, String cm, String age) {
        menu.macroCalc.performClick();
        macroCalculator calc = open(menu, macroCalculator.class).get();
        if (male != null) (male ? calc.maleRadio : calc.femaleRadio).setChecked(true);
        calc.weightText.setText(kg);
        calc.heightText.setText(cm);
        calc.ageText.setText(age);
        calc.calculateBMR.performClick();
        return calc;
    }

    /** Enabled state and alpha of calculator, meal tracker, weight log, add weight; settings always on. */
    static void assertMenu(main_menu menu, boolean... enabled) {
        Button[] buttons = {menu.macroCalc, menu.macroCount, menu.logWeight, menu.updateWeight};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals("button " + i, enabled[i], buttons[i].isEnabled());
            // Enabled buttons must be drawn at alpha 200 and disabled ones at 50, so dimming and
            // enabling are checked together.
            assertEquals("button " + i, enabled[i] ? 200 : 50, buttons[i].getBackground().getAlpha());
        }
        assertEquals(true, menu.menuSettings.isEnabled());
        assertEquals(200, menu.menuSettings.getBackground().getAlpha());
    }

    /** The views' texts, joined with commas. */
    static void assertTexts(String expected, TextView... views) {
        StringBuilder shown = new StringBuilder();
        // A comma goes only before the second and later texts, e.g. "1858cal" and "93 cal" give
        // "1858cal,93 cal".
        for (TextView v : views) shown.append(shown.length() > 0 ? "," : "").append(v.getText());
        assertEquals(expected, shown.toString());
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static List<String> weightRows() {
        databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication());
        // Opens its own helper on the app's database and renders each row as day=weight, with the
        // weight as a double, e.g. 80.0.
        Cursor c = db.getReadableDatabase().rawQuery("select day, weight from weightTable", null);
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) rows.add(c.getInt(0) + "=" + c.getDouble(1));
        c.close();
        db.close();
        return rows;
    }
}
