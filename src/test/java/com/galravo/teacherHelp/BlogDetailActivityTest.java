/*
 * Drives the blog detail screen under Robolectric against the test server. It stores a head image
 * URL in the "sharePre" preferences and opens the activity with a post id and type. It then checks
 * four things: the web view loads the detail page for that id, the head image replaces the
 * default, two taps on the edit layout show and then hide the popup while flipping the arrow
 * drawable, and back finishes the activity.
 */
package com.galravo.teacherHelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.galravo.httprequest.FixedVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlogDetailActivityTest {

	@Test
	public void detailPageLoadsWithTheStoredHeadAndTheEditPopupToggles() throws Exception {
		TestServer.start();
		// The preference is written before the activity is built, ahead of the head image load
		// checked below; commit makes the write synchronous.
		RuntimeEnvironment.getApplication().getSharedPreferences("sharePre", Context.MODE_PRIVATE).edit()
				.putString("headimgsmall", FixedVariable.HTTPREQUEST_URL + "/images/head.png").commit();
		Intent intent = new Intent().putExtra("id", "p3").putExtra("type", "personal");
		BlogDetailActivity activity = Robolectric.buildActivity(BlogDetailActivity.class, intent).setup().get();
		WebView web = (WebView) activity.findViewById(R.id.blogdetail_detailWebview);
		// The expected URL is the "teacherhelp.server" system property, then /detail/, then the id
		// extra, so id p3 gives <server>/detail/p3.
		assertEquals(System.getProperty("teacherhelp.server") + "/detail/p3", shadowOf(web).getLastLoadedUrl());

		ImageView head = (ImageView) activity.findViewById(R.id.blogdetail_headimageImg);
		// The head arrives asynchronously, so the test waits until the drawable is no longer the
		// one made from defaulthead.
		TestServer.waitFor(() -> shadowOf(head.getDrawable()).getCreatedFromResId() != R.drawable.defaulthead);

		ImageView arrow = (ImageView) activity.findViewById(R.id.blogdetail_editImg);
		activity.findViewById(R.id.blogdetail_editLinearLayout).performClick();
		// The popup is taken from the application shadow after the first click, and the same
		// object is checked again after the second click.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals(R.drawable.blogdetail_title_editup, shadowOf(arrow.getDrawable()).getCreatedFromResId());
		activity.findViewById(R.id.blogdetail_editLinearLayout).performClick();
		assertFalse(popup.isShowing());
		assertEquals(R.drawable.blogdetail_title_editdown, shadowOf(arrow.getDrawable()).getCreatedFromResId());

		activity.findViewById(R.id.blogdetail_backLinearLayout).performClick();
		assertTrue(activity.isFinishing());
	}
}
