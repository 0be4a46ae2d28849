/*
 * Shows one news item full screen from the intent extras "title", "createDate", "desc" and
 * "image", under a custom title bar whose logo button acts as back. The title and description are
 * rendered from HTML in a bundled font, the date is shown as plain text, and the image string is
 * handed to ImageLoader for the ImageView.
 */
package com.cylabex.it.mystudent;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class NewsDetailActivity extends Activity {
    ImageLoader imageLoader = new ImageLoader(this);
    String position;
    String title, createDate, desc, image, subtitle;

    private ClipboardManager myClipboard;
    private ClipData myClip;

    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The custom title feature must be requested before setContentView, and its layout set
        // with setFeatureInt after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.singleitemview);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle_layout);
        TextView myTitle = (TextView) findViewById(R.id.myTitle);
        myTitle.setText(R.string.name_news);

        ImageButton logoButton = (ImageButton)findViewById(R.id.logoButton);
        logoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        ImageButton copyButton = (ImageButton)findViewById(R.id.copy);
        // INVISIBLE hides the copy button but keeps its space in the layout.
        copyButton.setVisibility(View.INVISIBLE);

        Intent i = getIntent();

        title = i.getStringExtra("title");
        createDate = i.getStringExtra("createDate");
        desc = i.getStringExtra("desc");
         // getStringExtra returns null for any extra the starting intent did not put.
         image = i.getStringExtra("image");

        // For Zawgyi

        TextView newsTitle = (TextView) findViewById(R.id.title);
        TextView newsDate = (TextView) findViewById(R.id.date);
        TextView newsDesc = (TextView) findViewById(R.id.desc);
        ImageView img = (ImageView) findViewById(R.id.image);

        Typeface tf_zawgyi = Typeface.createFromAsset(getAssets(), "fonts/Zawgyi-Smart.ttf");

        newsTitle.setText(Html.fromHtml(title));
        newsTitle.setTypeface(tf_zawgyi);
        newsDate.setText(createDate);
        newsDesc.setText(Html.fromHtml(desc));
        newsDesc.setTypeface(tf_zawgyi);

        // For News Image

        imageLoader.DisplayImage(image, img);
    }
}
