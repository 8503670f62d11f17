/*
 * Opens the image viewer on a picture served by the test server and waits until ImageZoomView
 * holds it. It then reads the private mZoomState by reflection to check panning. A horizontal drag
 * must move panX above its starting 0.5 without finishing the activity, while a down and up at one
 * spot must finish it.
 */
package com.galravo.teacherHelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.galravo.httprequest.FixedVariable;
import com.galravo.showimage.ImageZoomView;
import com.galravo.showimage.ZoomState;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

	/**
	 * Builds a single-pointer event whose down time and event time are both now, and sends it
	 * through dispatchTouchEvent so the view's normal touch path handles it.
	 */
	private static void touch(ImageZoomView view, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	@Test
	public void servedPictureIsShownDragPansAndTapCloses() throws Exception {
		TestServer.start();
		Intent intent = new Intent().putExtra("url", FixedVariable.HTTPREQUEST_URL + "/images/post.png");
		ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
		ImageZoomView view = (ImageZoomView) activity.findViewById(R.id.zoomView);
		TestServer.waitFor(() -> view.getImage() != null);
		assertEquals(120, view.getImage().getWidth());
		// mZoomState is private, so it is read by reflection after setAccessible.
		Field field = ImageActivity.class.getDeclaredField("mZoomState");
		field.setAccessible(true);
		ZoomState state = (ZoomState) field.get(activity);
		assertNotNull(state);
		assertEquals(0.5f, state.getPanX(), 0f);

		touch(view, MotionEvent.ACTION_DOWN, 200, 200);
		// Moving from x 200 to 150 drags left by 50 pixels; panX must rise above 0.5, while panY
		// stays exactly 0.5 because y never changes.
		touch(view, MotionEvent.ACTION_MOVE, 150, 200);
		touch(view, MotionEvent.ACTION_UP, 150, 200);
		assertTrue(state.getPanX() > 0.5f);
		assertEquals(0.5f, state.getPanY(), 0f);
		assertFalse(activity.isFinishing());

		// A down and an up at the same point with no move in between must close the viewer.
		touch(view, MotionEvent.ACTION_DOWN, 100, 100);
		touch(view, MotionEvent.ACTION_UP, 100, 100);
		assertTrue(activity.isFinishing());
	}
}
