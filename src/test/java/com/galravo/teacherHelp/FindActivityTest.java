/*
 * Checks the find feed without starting the test server. After setup, the pull-to-refresh list
 * must already hold two post rows. The test reads each row's name, time shape, comment and point
 * counts, picture visibility, and point and gender drawables. It then clicks parts of the rows and
 * checks the intents they start: detail with an id, the image viewer with a url, and MyActivity
 * with typeFlag false. Last, it renders a bare post into the first row's view to show that a
 * recycled row is cleared.
 */
package com.galravo.teacherHelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.galravo.entity.Posts;
import com.galravo.entity.User;

import com.galravo.teacherHelp.lib.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindActivityTest {

	@Test
	public void feedShowsTheSamplePostsAndOpensThem() throws Exception {
		FindActivity activity = Robolectric.setupActivity(FindActivity.class);
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
		// getChildCount counts laid-out row views, so 2 means both posts are on screen right after
		// setup, with no waiting.
		assertEquals(2, list.getChildCount());
		View first = list.getChildAt(0);
		View second = list.getChildAt(1);
		assertEquals("小明", TestServer.text(first, R.id.find_listview_style_nameTxt));
		assertEquals("小明xm", TestServer.text(second, R.id.find_listview_style_nameTxt));
		// Only the two-digit hour:minute shape is checked, not a value.
		assertTrue(TestServer.text(first, R.id.find_listview_style_timeTxt).matches("\\d\\d:\\d\\d"));
		assertEquals("1", TestServer.text(first, R.id.find_listview_style_commentTxt));
		assertEquals("200", TestServer.text(second, R.id.find_listview_style_pointchanTxt));
		assertEquals(View.VISIBLE, first.findViewById(R.id.find_listview_style_blogImageView).getVisibility());
		assertEquals(View.GONE, second.findViewById(R.id.find_listview_style_blogImageView).getVisibility());
		// The first row's point icon must be the pressed variant; the gender icons must be girl
		// for the first author and boy for the second.
		assertEquals(R.drawable.pointchanpress, shadowOf(((ImageView) first
				.findViewById(R.id.find_listview_style_pointchanImageView)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.girl, shadowOf(((ImageView) first
				.findViewById(R.id.find_listview_style_sexImageView)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.boy, shadowOf(((ImageView) second
				.findViewById(R.id.find_listview_style_sexImageView)).getDrawable()).getCreatedFromResId());

		first.findViewById(R.id.listmain_layout).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(BlogDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getExtras().containsKey("id"));

		first.findViewById(R.id.find_listview_style_blogImageView).performClick();
		// The picture click must start an activity whose url extra is exactly this address.
		assertEquals("http://img.example/avatar/50/0", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

		second.findViewById(R.id.find_listview_userLayout).performClick();
		Intent profile = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyActivity.class.getName(), profile.getComponent().getClassName());
		// The default of true makes the assertion fail if the extra is absent, so it proves
		// typeFlag was put as false.
		assertEquals(false, profile.getBooleanExtra("typeFlag", true));

		// a post without text, time, name or gender keeps nothing of the row's last post
		Posts.Post bare = new Posts.Post();
		// An author entry is added because the row reads author fields; an empty User leaves name
		// and gender unset.
		bare.getAuthor().add(new User());
		FindActivity.MyAdapter adapter = (FindActivity.MyAdapter) list.getAdapter();
		adapter.list.add(bare);
		// Passing the first row as convertView makes the adapter reuse it, so each field asserted
		// below must be reset rather than left over from the first post.
		View reused = adapter.getView(2, first, list);
		assertEquals("", TestServer.text(reused, R.id.find_listview_style_nameTxt));
		assertEquals("", TestServer.text(reused, R.id.find_listview_style_timeTxt));
		assertEquals("", TestServer.text(reused, R.id.find_listview_style_blogcontentTxt));
		assertNull(((ImageView) reused.findViewById(R.id.find_listview_style_sexImageView)).getDrawable());
	}
}
