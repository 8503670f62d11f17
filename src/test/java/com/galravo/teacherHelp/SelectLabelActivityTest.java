/*
 * Robolectric tests of the label picker, run against the local server that TestServer starts,
 * signed in as user t001. setUp opens the activity with one label already chosen and waits for the
 * hot labels to load. The tests then click labels and the add button, waiting after each click
 * through TestServer.waitFor. They check the chosen labels, the toasts shown and the result handed
 * back.
 */
package com.galravo.teacherHelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galravo.utils.AutoLineFeedLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectLabelActivityTest {
	private SelectLabelActivity activity;
	private AutoLineFeedLayout hot;
	private AutoLineFeedLayout selected;

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		TestServer.signIn("t001");
		// The tags and ids lists run in parallel, so the activity starts with 数学 already chosen
		// under id l2.
		Intent intent = new Intent().putStringArrayListExtra("tags", new ArrayList<String>(Arrays.asList("数学")))
				.putStringArrayListExtra("ids", new ArrayList<String>(Arrays.asList("l2")));
		activity = Robolectric.buildActivity(SelectLabelActivity.class, intent).setup().get();
		hot = (AutoLineFeedLayout) activity.findViewById(R.id.selectlabel_hotlabelLinearLayout);
		selected = (AutoLineFeedLayout) activity.findViewById(R.id.selectlabel_showselectedlabelLinearLayout);
		// Hot labels arrive from the server in the background, so the main looper is pumped until
		// at least six are shown.
		TestServer.waitFor(() -> hot.getChildCount() >= 6);
	}

	private TextView hotLabel(String tag) {
		for (int i = 0; i < hot.getChildCount(); i++) {
			if (((TextView) hot.getChildAt(i)).getText().toString().equals(tag)) {
				return (TextView) hot.getChildAt(i);
			}
		}
		// A label that is not shown fails the test, with its text as the message.
		throw new AssertionError(tag);
	}

	private void add(String tag) throws Exception {
		((EditText) activity.findViewById(R.id.selectlabel_inputlabelEdt)).setText(tag);
		int toasts = ShadowToast.shownToastCount();
		int count = selected.getChildCount();
		activity.findViewById(R.id.selectlabel_addRelativeLayout).performClick();
		// Either a new toast (a refusal) or one more chosen label ends the wait, so the caller
		// must assert which of the two happened.
		TestServer.waitFor(() -> ShadowToast.shownToastCount() > toasts || selected.getChildCount() > count);
	}

	@Test
	public void hotLabelsToggleANewLabelIsAddedAndSureReturnsBoth() throws Exception {
		assertEquals("数学", ((TextView) hot.getChildAt(0)).getText().toString());
		// The last label lying lower than the first shows that the layout wrapped the labels onto
		// more than one row.
		assertTrue(hot.getChildAt(hot.getChildCount() - 1).getTop() > hot.getChildAt(0).getTop());

		hotLabel("英语").performClick();
		// 英语 becomes chosen and the preselected 数学 is toggled off, so after the new label is added
		// exactly two remain.
		hotLabel("数学").performClick();
		add("班会设计");
		assertEquals(2, selected.getChildCount());

		activity.findViewById(R.id.selectlabel_sureTxt).performClick();
		assertEquals(1, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		// Tags come back in the order they were chosen, and the ids list follows the same order.
		assertEquals(Arrays.asList("英语", "班会设计"), result.getStringArrayListExtra("tags"));
		List<String> ids = result.getStringArrayListExtra("ids");
		assertEquals("l3", ids.get(0));
		assertEquals(2, ids.size());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void blankInputSendsNothingAndRefusalsAreToasted() throws Exception {
		((EditText) activity.findViewById(R.id.selectlabel_inputlabelEdt)).setText("   ");
		activity.findViewById(R.id.selectlabel_addRelativeLayout).performClick();
		// An always-true condition idles the main looper once, letting any queued work run before
		// the count is checked.
		TestServer.waitFor(() -> true);
		assertEquals(1, selected.getChildCount());

		add("语文");
		assertEquals("标签已存在", ShadowToast.getTextOfLatestToast());

		TestServer.stop();
		try {
			add("无人应答");
			assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
		} finally {
			// The server is shared through system properties, so it is restarted for later tests;
			// the restart reads seed.json afresh.
			TestServer.start();
		}
		// Neither refusal changed the selection, so only the preselected label is left.
		assertEquals(1, selected.getChildCount());
	}
}
