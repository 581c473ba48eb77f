/*
 * Fetches each image on AsyncTask's thread pool and sets it when the download ends. The URL
 * written into the view's tag marks which request still counts, so a reused view shows only its
 * latest image.
 */
package com.ixvetec.developer.android.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an image off the UI thread and sets it on the view, unless the view has been given
 * another URL meanwhile. A failed download leaves the view as it was.
 */
public class ImageLoader {

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// The tag must be set before the task starts, because onPostExecute compares against it
		// and a later call on the same view overwrites it.
		imageView.setTag(url);
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				// A bad URL, a network error, or bytes that do not decode (decodeStream gives
				// null) all end as null.
				try (InputStream in = new URL(url).openStream()) {
					return BitmapFactory.decodeStream(in);
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null && url.equals(imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
