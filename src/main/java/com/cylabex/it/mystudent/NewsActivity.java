/*
 * Screen with a custom title bar whose logo button acts as back. It reads every stored news item,
 * newest first, from SqlLiteDbHelper and hands the list to NewsAdapter for display.
 */
package com.cylabex.it.mystudent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Lists the stored news through NewsAdapter.
 */
public class NewsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title must be requested before setContentView and filled by setFeatureInt
        // after it, so these lines have to stay in this order.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.today_english_main);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle_layout);
        TextView myTitle = (TextView) findViewById(R.id.myTitle);
        myTitle.setText(R.string.name_news);

        ImageButton logoButton = (ImageButton) findViewById(R.id.logoButton);
        logoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ListView listView = (ListView) findViewById(R.id.listview);
        SqlLiteDbHelper handler = new SqlLiteDbHelper(this);
        listView.setAdapter(new NewsAdapter(this, handler.getAllNews()));
        // getAllNews has already read the rows into a list, so the helper can be closed here.
        handler.close();
    }
}
