/*
 * Replacement for the xUtils image loader, which no package registry here serves: only the members
 * that the app calls, written from its calls. display() shows the loading image at once, downloads
 * the uri on a worker thread, decodes it within the max size and bitmap config, and hands it to the
 * callback on the main thread; a failed load shows the failure image.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.SimpleBitmapLoadCallBack;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.io.IOUtils;

public class BitmapUtils {
	private static final ExecutorService LOADERS = Executors.newFixedThreadPool(3);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Context context;
	private final BitmapDisplayConfig defaults = new BitmapDisplayConfig();

	public BitmapUtils(Context context) {
		this.context = context;
		defaults.maxSize = BitmapCommonUtils.getScreenSize(context);
	}

	public void configDefaultLoadingImage(int resId) {
		defaults.loadingImage = resId;
	}

	public void configDefaultLoadFailedImage(int resId) {
		defaults.loadFailedImage = resId;
	}

	public void configDefaultBitmapConfig(Bitmap.Config config) {
		defaults.bitmapConfig = config;
	}

	public void configDefaultBitmapMaxSize(BitmapCommonUtils.BitmapSize maxSize) {
		defaults.maxSize = maxSize;
	}

	/**
	 * Loads uri into container with the defaults as they stand now. A container that is given
	 * another uri before this one arrives drops this one.
	 */
	public <T extends ImageView> void display(final T container, final String uri,
			final SimpleBitmapLoadCallBack<T> callBack) {
		final BitmapDisplayConfig config = defaults.copy();
		container.setTag(uri);
		if (config.loadingImage != 0) {
			container.setImageResource(config.loadingImage);
		}
		callBack.onLoading(container, uri, config, 0, 0);
		LOADERS.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = load(uri, config);
				mainHandler.post(new Runnable() {
					public void run() {
						if (!uri.equals(container.getTag())) {
							return;
						}
						if (bitmap != null) {
							callBack.onLoadCompleted(container, uri, bitmap, config, BitmapLoadFrom.URI);
						} else {
							callBack.onLoadFailed(container, uri,
									config.loadFailedImage == 0 ? null : context.getResources().getDrawable(config.loadFailedImage));
						}
					}
				});
			}
		});
	}

	private static Bitmap load(String uri, BitmapDisplayConfig config) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			byte[] data;
			try (InputStream is = connection.getInputStream()) {
				data = IOUtils.toByteArray(is);
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			options.inSampleSize = 1;
			while (options.outWidth / (options.inSampleSize * 2) >= config.maxSize.getWidth()
					|| options.outHeight / (options.inSampleSize * 2) >= config.maxSize.getHeight()) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inPreferredConfig = config.bitmapConfig;
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (Exception e) {
			return null;
		}
	}
}
