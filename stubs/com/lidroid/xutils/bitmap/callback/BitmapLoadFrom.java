/*
 * Part of the xUtils replacement (see BitmapUtils): where a bitmap came from.
 */
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
	URI
}
