/*
 * Shows one programming-concept entry passed in Intent extras, reusing the notification detail
 * layout with its copy button hidden. onCreate reads the extras, marks the id read through
 * updateNotiRead, fills the views and requests the image. It then resets the launcher badge from
 * the notification counts.
 */
package com.cylabex.it.mystudent;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class ProgrammingConceptDetail extends Activity {
    String title, subtitle, desc, date, position, image;
    int id;
    ImageLoader imageLoader = new ImageLoader(this);
    private ClipboardManager myClipboard;
    private ClipData myClip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.singleitemview);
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

        ImageButton copyButton = (ImageButton) findViewById(R.id.copy);
        // INVISIBLE keeps the button's space in the layout, and no click listener is attached to
        // it.
        copyButton.setVisibility(View.INVISIBLE);

        SqlLiteDbHelper handler = new SqlLiteDbHelper(this);
        // get intent data
        Intent i = getIntent();

        // Selected item id
        id = i.getIntExtra("id", 0);
        title = i.getStringExtra("title");
        // ProgrammingConceptAdapter sets no "subtitle" or "image" extra, so these are null on that
        // path.
        subtitle = i.getStringExtra("subtitle");
        desc = i.getStringExtra("desc");
        date = i.getStringExtra("date");
        image = i.getStringExtra("image");

        // Uses the same read-flag update as notifications, with id 0 when the extra is absent.
        handler.updateNotiRead(id);

        TextView txtTitle = (TextView) findViewById(R.id.title);
        TextView txtSubtitle = (TextView) findViewById(R.id.subtitle);
        TextView txtDesc = (TextView) findViewById(R.id.desc);
        TextView txtDate = (TextView) findViewById(R.id.date);
        ImageView img = (ImageView) findViewById(R.id.image);

        ///////////////// Add Zawgyi Font/////////////////////

        Typeface tf_zawgyi = Typeface.createFromAsset(getAssets(), "fonts/Zawgyi-Smart.ttf");

        txtTitle.setText(title);
        txtTitle.setTypeface(tf_zawgyi);
        txtSubtitle.setText(subtitle);
        txtDesc.setText(desc);
        txtDesc.setTypeface(tf_zawgyi);
        txtDate.setText(date);

        imageLoader.DisplayImage(image, img);


        // The badge is computed after the read update, so an entry just opened no longer counts as
        // unread.
        BadgeUtils b  = new BadgeUtils();
        if (handler.getNotiCount() != 0) {
            b.clearBadge(this);
            b.setBadge(this, handler.getNotiUnreadCount());
        } else {
            b.clearBadge(this);
        }
    }
}
