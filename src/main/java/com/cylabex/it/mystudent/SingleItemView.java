/*
 * Displays a title, subtitle, description and image from the launching Intent's extras in the
 * shared singleitemview layout. It uses no custom title bar and no database. The image extra's
 * string is handed to ImageLoader for loading into the view.
 */
package com.cylabex.it.mystudent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class SingleItemView extends Activity {
	String title, subtitle, desc, position, image;

	ImageLoader imageLoader = new ImageLoader(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.singleitemview);
		// get intent data
		Intent i = getIntent();


		title = i.getStringExtra("title");
		subtitle = i.getStringExtra("subtitle");
		desc = i.getStringExtra("desc");
		image = i.getStringExtra("image");

		// Locate the TextViews in singleitemview.xml
		TextView txtTitle = (TextView) findViewById(R.id.title);
		TextView txtSubtitle = (TextView) findViewById(R.id.subtitle);
		TextView txtDesc = (TextView) findViewById(R.id.desc);
		ImageView img = (ImageView) findViewById(R.id.image);

		txtTitle.setText(title);
		txtSubtitle.setText(subtitle);
		txtDesc.setText(desc);

		imageLoader.DisplayImage(image, img);

	}
}
