/*
 * Form that fills its fields from the starting intent's "Title" and "Body" extras and, on save,
 * writes them to the notepad table through DbHelper. With the boolean extra "update" set, it
 * updates the row whose id matches the "ID" string extra; otherwise it inserts a new row. Either
 * way it then finishes and returns to the screen that started it.
 */
package com.cylabex.it.mystudent;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Adds a note, or with the extra "update" edits the note given by "ID", "Title" and "Body", then
 * closes.
 */
public class NoteAddActivity extends Activity {

	private EditText edtTitle, edtBody;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_note_add);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle_layout);
		TextView myTitle = (TextView) findViewById(R.id.myTitle);
		myTitle.setText(R.string.name_note);

		ImageButton logoButton = (ImageButton) findViewById(R.id.logoButton);
		logoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		final Intent i = getIntent();
		edtTitle = (EditText) findViewById(R.id.edtTitle);
		edtBody = (EditText) findViewById(R.id.edtBody);
		// With no extras, getStringExtra returns null and the fields start empty, as a new note
		// needs.
		edtTitle.setText(i.getStringExtra("Title"));
		edtBody.setText(i.getStringExtra("Body"));

		findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				SQLiteDatabase dataBase = new DbHelper(NoteAddActivity.this).getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("title", edtTitle.getText().toString());
				values.put("body", edtBody.getText().toString());
				if (i.getBooleanExtra("update", false)) {
					// "ID" must be passed as a string extra; an id that matches no row changes
					// nothing, and the form still closes.
					dataBase.update("notepad", values, "id = ?", new String[]{i.getStringExtra("ID")});
				} else {
					dataBase.insert("notepad", null, values);
				}
				dataBase.close();
				finish();
			}
		});
	}
}
