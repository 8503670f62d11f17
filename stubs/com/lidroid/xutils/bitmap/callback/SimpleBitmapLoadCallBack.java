/*
 * Part of the xUtils replacement (see BitmapUtils): what a display() call reports, on the main
 * thread. By default a loaded bitmap is set on the view and a failed load shows the failure image.
 */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public abstract class SimpleBitmapLoadCallBack<T extends ImageView> {

	public void onLoading(T container, String uri, BitmapDisplayConfig config, long total, long current) {
	}

	public void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
			BitmapLoadFrom from) {
		container.setImageBitmap(bitmap);
	}

	public void onLoadFailed(T container, String uri, Drawable failedDrawable) {
		container.setImageDrawable(failedDrawable);
	}
}
