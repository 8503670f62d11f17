package com.galravo.utils;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

/**
 * Hands out the application's one image loader, so that every screen shares it.
 */
public class BitmapHelp {
	private static BitmapUtils bitmapUtils;

	public static synchronized BitmapUtils getBitmapUtils(Context context) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(context.getApplicationContext());
		}
		return bitmapUtils;
	}
}
