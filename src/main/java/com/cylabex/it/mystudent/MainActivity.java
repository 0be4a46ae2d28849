/*
 * Launcher screen that starts NotificationService when created and sends all four buttons to one
 * click handler, which maps the clicked view's id to the activity it opens.
 */
package com.cylabex.it.mystudent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher screen: starts the background sync and opens the four sections.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        startService(new Intent(this, NotificationService.class));
        for (int id : new int[]{R.id.btnNoti, R.id.btnNews, R.id.btnNote, R.id.btnConcept}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any id other than the first three falls through to ProgrammingConceptActivity, so a new
        // button added to the loop above needs its own branch here.
        Class<?> screen = id == R.id.btnNoti ? NotiActivity.class
                : id == R.id.btnNews ? NewsActivity.class
                : id == R.id.btnNote ? NoteDisplayActivity.class
                : ProgrammingConceptActivity.class;
        startActivity(new Intent(this, screen));
    }
}
