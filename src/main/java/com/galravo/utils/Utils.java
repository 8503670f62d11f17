package com.galravo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;

public class Utils {

	/**
	 * Edge, in pixels, that comp scales a picture down to.
	 */
	private static final int HEAD_SIZE = 160;

	/**
	 * "OK" when the device has a connected network, otherwise the message to show.
	 */
	public static String checknetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected() ? "OK" : "网络不给力！";
	}

	/**
	 * The centre square of the bitmap, cut to a circle; outside the circle is transparent.
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		int edge = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(edge, edge, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(edge / 2f, edge / 2f, edge / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		int left = (bitmap.getWidth() - edge) / 2;
		int top = (bitmap.getHeight() - edge) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + edge, top + edge),
				new Rect(0, 0, edge, edge), paint);
		return output;
	}

	/**
	 * The picture compressed as JPEG and scaled down, by halves, until it fits a head's size.
	 */
	public static Bitmap comp(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		byte[] data = baos.toByteArray();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		while (Math.max(image.getWidth(), image.getHeight()) / (options.inSampleSize * 2) >= HEAD_SIZE) {
			options.inSampleSize *= 2;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	/**
	 * The centre square of the bitmap scaled to edge x edge.
	 */
	public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edge) {
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
				(bitmap.getHeight() - side) / 2, side, side);
		return Bitmap.createScaledBitmap(square, edge, edge, true);
	}
}
