/*
 * Opens the notepad database at schema version 1 and creates its notepad table on first open.
 */
package com.cylabex.it.mystudent;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The notepad's database: table notepad (id, title, body).
 */
public class DbHelper extends SQLiteOpenHelper {

	public DbHelper(Context context) {
		super(context, "notepad.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT stops SQLite from reusing a deleted note's id for a later insert.
		db.execSQL("CREATE TABLE notepad (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, body TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
