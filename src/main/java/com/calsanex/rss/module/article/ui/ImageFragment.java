/*
 * Shows one remote image in a retained fragment and can save what it currently displays as a JPEG
 * in the public Pictures folder. newInstance stores the index and URL in the argument bundle.
 * onCreateView builds the ImageView and keeps it only through a weak reference, so each later step
 * checks that the view is still there. The URL may arrive later through setImageUrl, which
 * rewrites the bundle and loads at once if it can. onResume finishes the host activity when the
 * bundle or view is missing, and otherwise loads the stored URL if nothing is displayed yet.
 */
package com.calsanex.rss.module.article.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.calsanex.rss.R;
import com.calsanex.rss.loader.ImageLoadHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

@SuppressLint("ValidFragment")
public class ImageFragment extends Fragment {
	/**
	 * Weak so the retained fragment does not keep a view from an earlier layout alive; it stays
	 * null until onCreateView runs.
	 */
	private WeakReference imageRef;

	/**
	 * Private so instances come only from newInstance.
	 */
	private ImageFragment() {
		super();
		// Retaining keeps this instance and its argument bundle across activity recreation.
		setRetainInstance(true);
	}

	/**
	 * Index and URL go into the argument bundle under the keys that setImageUrl and onResume read back.
	 */
	public final static ImageFragment newInstance(int position, String imageUrl) {
		ImageFragment f = new ImageFragment();
		Bundle args = new Bundle();
		args.putInt("arg_image_index", position);
		args.putString("arg_image_url", imageUrl);
		f.setArguments(args);
		return f;
	}

	private void loadImage(String imageUrl) {
		// Both callers first check that the referenced view still exists.
		ImageView imageView = (ImageView) imageRef.get();
		ImageLoadHelper.displayImage(imageUrl, imageUrl, null, imageView, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ImageView imageView = (ImageView) inflater.inflate(
				R.layout.fragment_image_view, container, false);
		// The drawing cache enabled here is the bitmap that saveImage later writes out.
		imageView.setDrawingCacheEnabled(true);
		imageRef = new WeakReference(imageView);
		return imageView;
	}

	public void saveImage() {
		final String state = Environment.getExternalStorageState();
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mExternalStorageAvailable = mExternalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false;
		}

		// Writing needs MEDIA_MOUNTED; a read-only or any other state returns with no toast at
		// all.
		if (mExternalStorageAvailable == false
				|| mExternalStorageWriteable == false) {
			return;
		}

		File path = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

		// The name is the current time in milliseconds, so each save gets a new file unless two
		// saves share a millisecond.
		File file = new File(path, System.currentTimeMillis() + ".jpg");
		try {
			path.mkdirs();
			ImageView imageView = (ImageView) imageRef.get();
			if (imageView != null) {
				Bitmap bitmap = imageView.getDrawingCache();
				if (bitmap != null) {
					FileOutputStream fos = new FileOutputStream(file);
					try {
						// Quality 100 is the highest JPEG setting; the finally closes the stream
						// even when compress throws.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					} finally {
						fos.close();
					}
					Toast.makeText(getActivity(), R.string.save_image_success,
							Toast.LENGTH_LONG).show();
					return;
				}
			}
		} catch (Exception e) {

		}

		// Reached when the view or its cache is gone, or when any step above throws.
		Toast.makeText(getActivity(), R.string.save_image_fail,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Only fragments created with a URL argument accept a new URL. It loads at once only when the
	 * view exists and the URL is non-empty; otherwise onResume loads it later from the bundle.
	 */
	public void setImageUrl(String url) {
		Bundle imageArgs = getArguments();
		if (imageArgs != null && imageArgs.containsKey("arg_image_url")) {
			imageArgs.putString("arg_image_url", url);
			if (imageRef != null && imageRef.get() != null && url.length() > 0) {
				loadImage(url);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		Bundle imageArgs = getArguments();
		// Without arguments, a URL key or a live view there is nothing to show, so the host
		// activity is closed.
		if (imageArgs == null || imageArgs.containsKey("arg_image_url") == false
				|| imageRef == null || imageRef.get() == null) {
			getActivity().finish();
			return;
		}

		ImageView imageView = (ImageView) imageRef.get();
		// A drawable already present means an earlier load succeeded, so it is not loaded again.
		if (imageView.getDrawable() == null) {
			String imageUrl = imageArgs.getString("arg_image_url");
			if (imageUrl.length() > 0) {
				loadImage(imageUrl);
			}
		}
	}

}
