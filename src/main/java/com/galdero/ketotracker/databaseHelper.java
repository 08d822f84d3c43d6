/*
 * Keeps weight readings as rows of day and weight in table weightTable of the SQLite database
 * "weightDatabase", version 1, which onCreate builds on first open. insertData adds a row on every
 * call and the table has no key, so the same day can appear more than once. resetData removes the
 * whole database file through the Context it is given.
 */
package com.galdero.ketotracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class databaseHelper extends SQLiteOpenHelper {
	
	private Context con;

	public databaseHelper(Context context) {
		super(context, "weightDatabase", null, 1);
		con = context;
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String createTable = "create table weightTable (day INTEGER, " +
				"weight DOUBLE);";
		db.execSQL(createTable);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	public void insertData(int day,  double weight){
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("day", day);
		contentValues.put("weight", weight);
		
		db.insert("weightTable", null, contentValues);
	}
	
	public void resetData(Context con){
		con.deleteDatabase("weightDatabase");
		Toast.makeText(con, "Reset successful!", Toast.LENGTH_SHORT).show();
	}
	
}
