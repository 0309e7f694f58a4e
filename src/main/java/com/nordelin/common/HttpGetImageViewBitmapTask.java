package com.nordelin.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.nordelin.common.util.Streams;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches an image URL and shows it in the view. A failed fetch leaves the view as it was.
 */
public class HttpGetImageViewBitmapTask extends AsyncTask<String, Void, Bitmap> {

	private final ImageView imageView;

	public HttpGetImageViewBitmapTask(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		InputStream in = null;
		try {
			in = new URL(urls[0]).openStream();
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			Log.d("Image not loaded: " + urls[0] + ": " + e);
			return null;
		} finally {
			Streams.closeStream(in);
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
