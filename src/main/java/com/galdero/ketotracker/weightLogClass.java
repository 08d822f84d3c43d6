/*
 * Plots the recorded weights as a single line graph. onCreate loads a banner ad, opens a readable
 * database through databaseHelper, styles the graph in setupGraph and then calls start. start
 * wraps the points from getData in one series and adds it to the graph, and onDestroy closes the
 * helper.
 */
package com.galdero.ketotracker;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

public class weightLogClass extends AppCompatActivity {

    GraphView graph;
    LineGraphSeries series;
    databaseHelper myDB;
    SharedPreferences  macros, body;
    SQLiteDatabase sqLiteDatabase;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weightlog);
        mAdView = (AdView) findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);
        graph = (GraphView) findViewById(R.id.graphWeight);
        myDB = new databaseHelper(weightLogClass.this);
        // This database handle stays open for getData to query until onDestroy closes it.
        sqLiteDatabase = myDB.getReadableDatabase();
        setupGraph();
        start();
    }
    @Override
    protected void onDestroy() {
        myDB.close();
        super.onDestroy();
    }
    /**
     * Hides the x-axis labels, titles the y axis "kg" and lets the user zoom both axes of the
     * viewport.
     */
    private void setupGraph(){
        graph.getGridLabelRenderer().setHorizontalLabelsVisible(false);
        graph.getGridLabelRenderer().setVerticalAxisTitle("kg");
        graph.getGridLabelRenderer().setHighlightZeroLines(false);
        graph.getViewport().setScalable(true);
        graph.getViewport().setScalableY(true);
        graph.setHorizontalScrollBarEnabled(true);
    }
    private void start(){
        series = new LineGraphSeries<DataPoint>(getData());
        graph.addSeries(series);
    }
    /**
     * Reads every row of weightTable without an ORDER BY, so points follow the order SQLite
     * returns. Each row becomes a point with x as the day and y as the weight; for example, row
     * (32, 80.5) becomes the point (32, 80.5). An empty table gives a zero-length array and an
     * empty graph.
     */
    public DataPoint[] getData(){
        String[] columns = {"day", "weight"};
        Cursor cursor = sqLiteDatabase.query("weightTable", columns,null, null, null, null, null );
        DataPoint[] dp = new DataPoint[cursor.getCount()];
        for(int i = 0; i<cursor.getCount(); i++){
            // The cursor starts before the first row, so it has to move before each read.
            cursor.moveToNext();
            dp[i] = new DataPoint(cursor.getInt(0),cursor.getDouble(1));
        }
        // Only the array is kept after this method returns, so the cursor can be closed here.
        cursor.close();
        return dp;
    }
}
