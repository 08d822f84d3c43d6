/*
 * Follows one weight entry end to end. The calculator stores the first row, and the clock moves a
 * day so add weight is enabled. Bad entries are refused, and the stored rows must match the
 * graph's points in order.
 */
package com.galdero.ketotracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.jjoe64.graphview.series.DataPointInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeightTest extends AppTest {

    @Test
    public void weightAddedOnALaterDayIsStoredAndGraphed() {
        ActivityController<main_menu> menu = launchMenu();
        runCalculator(menu.get(), true, "80", "180", "30");
        int calculatorDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Adds one day in milliseconds, so today no longer equals the recorded day and add weight
        // turns on.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 24 * 60 * 60 * 1000L);
        menu.pause().resume();
        assertMenu(menu.get(), false, true, true, true);

        menu.get().updateWeight.performClick();
        addWeight add = open(menu.get(), addWeight.class).get();
        // The menu passes its day to addWeight as a string extra.
        int today = menu.get().today;
        assertEquals(String.valueOf(today), add.getIntent().getStringExtra("today"));
        add.saveWeight.performClick();
        assertEquals("enter data", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        add.weightText.setText(".");
        add.saveWeight.performClick();
        assertEquals("enter data", ShadowToast.getTextOfLatestToast());
        // Only the calculator's row exists after both refused entries.
        assertEquals(1, weightRows().size());
        add.weightText.setText("79.5");
        add.saveWeight.performClick();
        assertTrue(add.isFinishing());
        List<String> rows = Arrays.asList(calculatorDay + "=80.0", today + "=79.5");
        assertEquals(rows, weightRows());
        menu.pause().resume();
        // The new entry recorded today, so add weight is off again.
        assertMenu(menu.get(), false, true, true, false);

        menu.get().logWeight.performClick();
        weightLogClass log = open(menu.get(), weightLogClass.class).get();
        List<String> points = new ArrayList<>();
        // The -1000 to 1000 range covers every day-of-year x value, so all points come back, with
        // x as the day and y as the weight.
        Iterator<DataPointInterface> it = log.graph.getSeries().get(0).getValues(-1000, 1000);
        while (it.hasNext()) {
            DataPointInterface p = it.next();
            points.add((int) p.getX() + "=" + p.getY());
        }
        assertEquals(rows, points);
    }
}
