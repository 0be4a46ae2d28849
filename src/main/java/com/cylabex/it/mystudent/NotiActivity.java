/*
 * Shows notifications kept in the local SQLite store and cancels the status-bar notification that
 * NotificationService raised; the add button opens NotiFormActivity. When online, reload sets
 * noti_url to the full NOTI_URL if nothing is stored yet, or to NOTI_URL with the last stored id
 * otherwise, then starts NotiDataFetcherTask. The task reads that field, parses the "noti" array
 * and stores each entry through the helper. In onPostExecute it reloads every stored notification
 * into a new adapter.
 */
package com.cylabex.it.mystudent;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotiActivity extends Activity {

    NotiAdapter adapter;
    ListView listView ;

    ArrayList<Noti> NotiArrayList;
    /**
     * Set on the UI thread just before each execute and read later by doInBackground, so the task
     * uses whatever value the field holds when it starts.
     */
    String noti_url;

    // SQLite database handler
    SqlLiteDbHelper handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.listview_main);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle_layout);
        TextView myTitle = (TextView) findViewById(R.id.myTitle);
        myTitle.setText(R.string.name_notificaion);

        ImageButton logoButton = (ImageButton) findViewById(R.id.logoButton);
        logoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // This clears the notifications alert that NotificationService raises.
        notificationManager.cancel(NotificationService.noti_id);


        listView = (ListView) findViewById(R.id.listview);

        handler = new SqlLiteDbHelper(this);

        // The first list comes straight from the database, before any fetch.
        ArrayList<Noti> notiList = handler.getAllNoti();

        adapter = new NotiAdapter(this, notiList);
        listView.setAdapter(adapter);

        ImageButton add = (ImageButton) findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(),
                        NotiFormActivity.class);

                startActivity(i);
            }
        });

        ImageButton reload = (ImageButton) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {

            // Created once with the listener and reused on every tap.
            NetworkUtils utils = new NetworkUtils(NotiActivity.this);

            @Override
            public void onClick(View view) {

                // Offline taps do nothing.
                if (utils.isConnectingToInternet()) {

                    noti_url = Constants.NOTI_URL;

                    if (handler.getNotiCount() == 0) {
                        new NotiDataFetcherTask().execute();
                    } else {
                        // only fetch notifications newer than the last stored one
                        String LastId = handler.getLastId();
                        // For example, a last stored id of "42" gives NOTI_URL + "?id=42".
                        noti_url = Constants.NOTI_URL + "?id=" + LastId;
                        new NotiDataFetcherTask().execute();
                    }

                    // The list is refilled when the task is done (onPostExecute), so new items
                    // show as soon as they are stored.
                }

            }
        });

    }


    //Background task that fetches notifications from the server and stores them locally
    class NotiDataFetcherTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * A reply with no "noti" array throws JSONException, which is caught below. Entries are
         * stored in order, so one missing a field ends the loop with the earlier ones already
         * added.
         */
        protected Void doInBackground(Void... params) {

            try {
                NotiArrayList = new ArrayList<Noti>();
                // getting JSON string from URL
                JSONObject jsonObject = JSONfunctions.getJSONfromURL(noti_url);

                // With no reply nothing is stored, but onPostExecute still rebuilds the list.
                if (jsonObject != null) {

                    JSONArray jsonArray = jsonObject.getJSONArray("noti");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObjectNoti = jsonArray.getJSONObject(i);

                        // Each field is required; getInt and getString throw if it is absent.
                        int notid = jsonObjectNoti.getInt("id");
                        String title = jsonObjectNoti.getString("title");
                        String body = jsonObjectNoti.getString("body");
                        String media = jsonObjectNoti.getString("media");
                        String created_date = jsonObjectNoti.getString("created_date");

                        Noti noti = new Noti();
                        noti.setId(notid);
                        noti.setName(title);
                        noti.setMedia(media);
                        noti.setDescription(body);
                        noti.setCreateDate(created_date);

                        // Runs on the background thread through the activity's helper.
                        handler.addNoti(noti);

                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs on the UI thread; rereading all rows into a new adapter shows stored and newly
         * added items together.
         */
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            ArrayList<Noti> notiList = handler.getAllNoti();
            adapter = new NotiAdapter(NotiActivity.this, notiList);
            listView.setAdapter(adapter);
        }
    }
}
