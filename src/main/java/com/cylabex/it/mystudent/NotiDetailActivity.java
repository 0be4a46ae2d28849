/*
 * Shows one notification passed in through the launching Intent's extras, marks it read in the
 * local SQLite store, and lets the user copy its description to the clipboard. All the work
 * happens in onCreate. It reads the extras, updates the read flag, fills the views and requests
 * the image. Last, it recomputes the launcher badge from the database so the count reflects the
 * item just opened.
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
import android.widget.Toast;

public class NotiDetailActivity extends Activity {
	String title, subtitle, desc, date, position, image;
	int id;
	ImageLoader imageLoader = new ImageLoader(this);
	private ClipboardManager myClipboard;
	private ClipData myClip;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and the title layout
		// can only be set after it, so these three calls stay in this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.singleitemview);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle_layout);
		TextView myTitle = (TextView) findViewById(R.id.myTitle);
		myTitle.setText(R.string.name_notificaion);

		ImageButton logoButton = (ImageButton) findViewById(R.id.logoButton);
		logoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		ImageButton copyButton = (ImageButton) findViewById(R.id.copy);

		SqlLiteDbHelper handler = new SqlLiteDbHelper(this);
		// get intent data
		Intent i = getIntent();

		// Selected notification id
		id = i.getIntExtra("id", 0);
		title = i.getStringExtra("title");
		subtitle = i.getStringExtra("subtitle");
		desc = i.getStringExtra("desc");
		date = i.getStringExtra("date");
		image = i.getStringExtra("image");

		// The item is marked read before the badge is recomputed below, so the unread count
		// already excludes it. A missing "id" extra falls back to 0.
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

		myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
		copyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = txtDesc.getText().toString();

				// The clipboard gets the description as currently displayed plus a fixed trailing
				// line. The label "text" is only the clip's description, not its content.
				myClip = ClipData.newPlainText("text", text + " \n Copied from Sample Academy ");
				myClipboard.setPrimaryClip(myClip);

				Toast.makeText(getApplicationContext(), "Text Copied",
						Toast.LENGTH_SHORT).show();
			}
		});

		imageLoader.DisplayImage(image, img);


		BadgeUtils b  = new BadgeUtils();
		// Clearing first keeps a stale count from lingering. For example, 5 stored items with 2
		// unread leave a badge of 2, and an empty table leaves no badge at all.
		if (handler.getNotiCount() != 0) {
			b.clearBadge(this);
			b.setBadge(this, handler.getNotiUnreadCount());
		} else {
			b.clearBadge(this);
		}
	}
}
