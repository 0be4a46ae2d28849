/*
 * Lists saved notes from the "notepad" table, newest id first, showing titles only. The add button
 * and a row tap both open NoteAddActivity: a new note gets update false, and an edit gets the
 * row's Title, Body and ID with update true. displayData rereads the whole table into three
 * parallel lists and installs a fresh adapter. It runs in every onResume, so changes made in
 * NoteAddActivity show on return. A long press asks for confirmation, then deletes that row by id
 * and reloads.
 */
package com.cylabex.it.mystudent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class NoteDisplayActivity extends Activity {
	
	private DbHelper mHelper;
	/**
	 * Opened by displayData, which runs in onResume before any row can be long-pressed, so the
	 * delete below has a database to use.
	 */
	private SQLiteDatabase dataBase;
	private ListView noteList;
	private ArrayList<String> user_cDate = new ArrayList<String>();


	/**
	 * Parallel lists: index i in each holds the same note, and i is also that note's row position
	 * in the ListView.
	 */
	private ArrayList<String> noteId = new ArrayList<>();
	private ArrayList<String> noteTitle = new ArrayList<>();
	private ArrayList<String> noteBody = new ArrayList<>();


	private AlertDialog.Builder build;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_note_display);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle_layout);
		TextView myTitle = (TextView) findViewById(R.id.myTitle);
		myTitle.setText(R.string.name_note);

		ImageButton logoButton = (ImageButton)findViewById(R.id.logoButton);
		logoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onBackPressed();

			}
		});

		noteList	= (ListView)findViewById(R.id.List);
		mHelper			= new DbHelper(this);
		findViewById(R.id.btnAdd)
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						Intent i = new Intent(getApplicationContext(),
								NoteAddActivity.class);
						i.putExtra("update", false);

						startActivity(i);
					}
				});


		noteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(getApplicationContext(),
						NoteAddActivity.class);
				i.putExtra("Title", noteTitle.get(position));
				i.putExtra("Body", noteBody.get(position));
				i.putExtra("ID", noteId.get(position));
				i.putExtra("update", true);
				startActivity(i);
			}
		});

		noteList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				build = new AlertDialog.Builder(
						NoteDisplayActivity.this);
				build.setTitle("Delete "
						+ noteTitle.get(position) + " "
						+ noteBody.get(position));
				build.setMessage("Do you want to delete ?");

				build.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								// The toast is built from the lists before the row is deleted.
								Toast.makeText(
										getApplicationContext(),
										noteTitle.get(position)
												+ " "
												+ noteBody.get(position)
												+ " is deleted.",
										Toast.LENGTH_LONG).show();
								dataBase.delete("notepad", "id"
										+ "=" + noteId.get(position), null);
								// Reloading keeps the lists and adapter in step with the table;
								// without it, positions would still point at the deleted note.
								displayData();
								dialog.cancel();
							}
						});

				build.setNegativeButton("No",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
				AlertDialog alert = build.create();
				alert.show();

				return true;
			}
		});

	}

	@Override
	protected void onResume() {
		displayData();
		super.onResume();
	}
	private void displayData() {
		dataBase  = mHelper.getWritableDatabase();
		// Descending id order puts the newest first; for example, ids 3, 7 and 5 are listed as 7,
		// 5, 3.
		Cursor mCursor = dataBase.rawQuery("SELECT * FROM " + "notepad" + " ORDER BY id DESC ", null);

		// Cleared first so that repeated calls do not append duplicates.
		noteId.clear();
		noteTitle.clear();
		noteBody.clear();

		// moveToFirst is false on an empty table, which leaves the lists empty and the list view
		// without rows.
		if (mCursor.moveToFirst()) {
			do {
				noteId.add(mCursor.getString(mCursor.getColumnIndex("id")));
				noteTitle.add(mCursor.getString(mCursor.getColumnIndex("title")));
				noteBody.add(mCursor.getString(mCursor.getColumnIndex("body")));
			} while (mCursor.moveToNext());
		}
		// The adapter gets these same list objects, so its row count follows their size.
		NoteDisplayAdapter noteAdapter = new NoteDisplayAdapter(NoteDisplayActivity.this, noteId,noteTitle, noteBody);
		noteList.setAdapter(noteAdapter);
		mCursor.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}


}
