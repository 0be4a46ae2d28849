/*
 * Lists the programming-concept entries stored in the local SQLite database. They are read once in
 * onCreate through getProgrammingConcept and handed to ProgrammingConceptAdapter for display. The
 * list is loaded only in onCreate, so database changes made elsewhere appear only after the
 * activity is recreated.
 */
package com.cylabex.it.mystudent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ProgrammingConceptActivity extends Activity {

    ArrayList<Noti> NotiArrayList;
    ListView listView;
    ProgrammingConceptAdapter adapter;
    SqlLiteDbHelper handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must precede setContentView, and the title layout is set after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.today_english_main);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle_layout);
        TextView myTitle = (TextView) findViewById(R.id.myTitle);
        myTitle.setText(R.string.name_programming_concept);

        ImageButton logoButton = (ImageButton) findViewById(R.id.logoButton);
        logoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        listView = (ListView) findViewById(R.id.listview);

        handler = new SqlLiteDbHelper(this);

        // The rows come back as Noti objects, the same type used for notifications.
        ArrayList<Noti> notiList = handler.getProgrammingConcept();
        adapter = new ProgrammingConceptAdapter(this, notiList);
        listView.setAdapter(adapter);
    }
}
