/*
 * Part of the xUtils replacement (see BitmapUtils): the settings that one display() call uses.
 */
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;

public class BitmapDisplayConfig {
	public int loadingImage;
	public int loadFailedImage;
	public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	public BitmapCommonUtils.BitmapSize maxSize;

	public BitmapDisplayConfig copy() {
		BitmapDisplayConfig copy = new BitmapDisplayConfig();
		copy.loadingImage = loadingImage;
		copy.loadFailedImage = loadFailedImage;
		copy.bitmapConfig = bitmapConfig;
		copy.maxSize = maxSize;
		return copy;
	}
}
