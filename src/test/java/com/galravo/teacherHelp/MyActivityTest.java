/*
 * Exercises the profile screen MyActivity against the test server; open signs a user in and starts
 * the screen for that user's own profile. The first test checks several things: the first page of
 * ten posts, the head cut round, and a post picture that ends as a TransitionDrawable. It then
 * runs two pull-ups, which load two more posts and then toast that no more data exists, followed
 * by the row and settings clicks and clearing of a recycled row. The other tests cover the
 * certification badge states, a user with no gender and an unknown user.
 */
package com.galravo.teacherHelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galravo.entity.Posts;
import com.galravo.httprequest.HttpRequest;
import com.galravo.teacherHelp.lib.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

	@Before
	public void setUp() throws Exception {
		TestServer.start();
	}

	/**
	 * Signing in first gives the screen a stored user; typeFlag true with the same openid opens
	 * that user's own profile.
	 */
	private static MyActivity open(String openid) {
		TestServer.signIn(openid);
		Intent intent = new Intent().putExtra("typeFlag", true).putExtra("openid", openid);
		return Robolectric.buildActivity(MyActivity.class, intent).setup().get();
	}

	private static int badge(MyActivity activity) {
		// Returns the resource id the badge drawable was made from, for comparison with my_master,
		// my_cermaster or my_cermastering.
		return shadowOf(((ImageView) activity.findViewById(R.id.my_CerMasterImg)).getDrawable()).getCreatedFromResId();
	}

	/** Drags the list from its end upwards, as a finger would. */
	private static void pullUp(PullToRefreshListView view) {
		long t = SystemClock.uptimeMillis();
		// Four touches from y 250 up to y 10 at x 100, one millisecond apart, then an up at y 10:
		// a 240-pixel upward drag.
		int[] ys = { 250, 230, 120, 10 };
		for (int i = 0; i < ys.length; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN
					: MotionEvent.ACTION_MOVE, 100, ys[i], 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, 100, 10, 0));
	}

	@Test
	public void profileListsOwnPostsAndPullingUpLoadsTheNextPage() throws Exception {
		MyActivity activity = open("t001");
		PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.pull_refresh_grid);
		ListView list = pull.getRefreshableView();
		TextView name = (TextView) activity.findViewById(R.id.my_nameTxt);
		// Both the first page of ten and the nickname arrive asynchronously, so one wait covers
		// both.
		TestServer.waitFor(() -> list.getCount() == 10 && "王老师".equals(name.getText().toString()));
		assertEquals("我", ((TextView) activity.findViewById(R.id.my_title_contentTxt)).getText().toString());
		assertEquals(R.drawable.my_master, badge(activity));
		assertEquals("新学期计划", ((Posts.Post) list.getItemAtPosition(0)).getText());

		// the head is downloaded from the server and cut round
		ImageView headView = (ImageView) activity.findViewById(R.id.my_headImageImg);
		TestServer.waitFor(() -> shadowOf(headView.getDrawable()).getCreatedFromResId() != R.drawable.defaulthead);
		Bitmap head = ((BitmapDrawable) headView.getDrawable()).getBitmap();
		// Alpha 0 at corner (0, 0) shows the corner was cut away; the centre must stay opaque,
		// with red above 0xF0 and blue below 0x20.
		assertEquals(0, Color.alpha(head.getPixel(0, 0)));
		int centre = head.getPixel(head.getWidth() / 2, head.getHeight() / 2);
		assertTrue(Color.alpha(centre) == 255 && Color.red(centre) > 0xF0 && Color.blue(centre) < 0x20);

		// a post's picture comes through the image loader (p10, the third row)
		list.setSelection(2);
		TestServer.waitFor(() -> list.getFirstVisiblePosition() == 2);
		ImageView picture = (ImageView) list.getChildAt(0).findViewById(R.id.find_listview_style_blogImageView);
		TestServer.waitFor(() -> picture.getDrawable() instanceof TransitionDrawable);

		list.setSelection(9);
		TestServer.waitFor(() -> list.getLastVisiblePosition() == 9);
		pullUp(pull);
		// the page reaches the adapter on the main thread only, so a layout while it is on its way is safe
		long end = System.currentTimeMillis() + 2000;
		while (list.getAdapter().getCount() == 10 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() - 1);
		TestServer.waitFor(() -> list.getCount() == 12);
		// Ten plus the two posts of the next page give 12 rows, and position 11 is the last of
		// them.
		assertEquals("今天讲了分数的加减法", ((Posts.Post) list.getItemAtPosition(11)).getText());

		list.setSelection(11);
		TestServer.waitFor(() -> list.getLastVisiblePosition() == 11);
		pullUp(pull);
		// A second pull at the end brings no page; the count stays 12 and the no-more-data toast
		// appears.
		TestServer.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, list.getCount());

		// The last child is position 11, whose detail intent must carry id p1 and type personal.
		View row = list.getChildAt(list.getChildCount() - 1);
		row.findViewById(R.id.listmain_layout).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals("p1", detail.getStringExtra("id"));
		assertEquals("personal", detail.getStringExtra("type"));
		// a post without text keeps nothing of the row's last post
		MyActivity.MyAdapter adapter = (MyActivity.MyAdapter) list.getAdapter();
		// The bare post becomes position 12 and is rendered into the reused row view.
		adapter.list.add(new Posts.Post());
		assertEquals("", TestServer.text(adapter.getView(12, row, list), R.id.find_listview_style_blogcontentTxt));
		activity.findViewById(R.id.my_title_settingRelativLayout).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void applyingForCertificationChangesTheBadgeOnce() throws Exception {
		MyActivity activity = open("t002");
		// User t002 starts with the my_cermaster badge; one tap must turn it into my_cermastering,
		// and a second tap only toasts the message checked below.
		TestServer.waitFor(() -> badge(activity) == R.drawable.my_cermaster);
		activity.findViewById(R.id.my_CerMasterImg).performClick();
		TestServer.waitFor(() -> badge(activity) == R.drawable.my_cermastering);

		activity.findViewById(R.id.my_CerMasterImg).performClick();
		TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("名师认证审核中", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aUserWhoseGenderIsUnknownIsShownWithoutTheIcon() throws Exception {
		// The JSON given to HttpRequest.login has openid and nickname but no gender field.
		HttpRequest.login("{\"openid\":\"t009\",\"nickname\":\"孙老师\"}");
		MyActivity activity = open("t009");
		TextView name = (TextView) activity.findViewById(R.id.my_nameTxt);
		TestServer.waitFor(() -> "孙老师".equals(name.getText().toString()));
		// Index 2 of getCompoundDrawables is the right-hand drawable, where a gender icon would
		// sit.
		assertNull(name.getCompoundDrawables()[2]);
	}

	@Test
	public void anUnknownUserIsRefusedWithTheServersMessage() throws Exception {
		// For an unknown openid the server's message is toasted, and the settings entry must stay
		// visible.
		MyActivity activity = open("nobody");
		TestServer.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.my_title_settingRelativLayout).getVisibility());
	}
}
