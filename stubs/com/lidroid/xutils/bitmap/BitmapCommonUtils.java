/*
 * Part of the xUtils replacement (see BitmapUtils): the screen's size, as a loader's max size.
 */
package com.lidroid.xutils.bitmap;

import android.content.Context;
import android.util.DisplayMetrics;

public class BitmapCommonUtils {

	public static BitmapSize getScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new BitmapSize(metrics.widthPixels, metrics.heightPixels);
	}

	public static class BitmapSize {
		private final int width;
		private final int height;

		public BitmapSize(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		/**
		 * Each side divided by sampleSize: 1080x1920 scaled down by 3 is 360x640.
		 */
		public BitmapSize scaleDown(int sampleSize) {
			return new BitmapSize(width / sampleSize, height / sampleSize);
		}
	}
}
