package com.cylabex.it.mystudent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image from a URL into an ImageView off the main thread. Without a URL, or when the
 * image can't be read, the view keeps what it shows.
 */
public class ImageLoader {

    public ImageLoader(Context context) {
    }

    /**
     * A null URL starts no task, so the view keeps its current image.
     */
    public void DisplayImage(String url, ImageView imageView) {
        if (url != null) {
            new ImageLoadTask(imageView).execute(url);
        }
    }

    static class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
        private final ImageView imageView;

        ImageLoadTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... url) {
            // Any failure here returns null instead of throwing: a bad URL, a network error, or
            // data that decodeStream cannot read.
            try (InputStream in = new URL(url[0]).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // This runs on the main thread. A null bitmap leaves the view unchanged.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
