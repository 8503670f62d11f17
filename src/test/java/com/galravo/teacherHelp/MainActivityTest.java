/*
 * Checks MainActivity's tab host for a signed-in user. The find tab is loaded first. Tapping the
 * my tab switches to MY_ACTIVITY, passes openid t001 and typeFlag true to MyActivity, turns the my
 * label pink and the find label gray. Tapping find switches back, and the centre release button
 * starts ReleaseActivity.
 */
package com.galravo.teacherHelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The shadows listed here apply only to this test class, in place of Robolectric's own ones for
 * these classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TestServer.RealTabActivity.class, TestServer.RealTabHost.class,
		TestServer.RealTabSpec.class, TestServer.NoSdkSandbox.class })
public class MainActivityTest {

	@Test
	public void tabsSwitchAndRecolourAndTheCentreButtonComposes() throws Exception {
		TestServer.start();
		TestServer.signIn("t001");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The local activity manager holds each tab's activity under its tag, so tab contents are
		// checked by tag.
		assertTrue(activity.getLocalActivityManager().getActivity("FIND_ACTIVITY") instanceof FindActivity);

		activity.findViewById(R.id.main_tab_myLinearLayout).performClick();
		assertEquals("MY_ACTIVITY", activity.getTabHost().getCurrentTabTag());
		MyActivity my = (MyActivity) activity.getLocalActivityManager().getActivity("MY_ACTIVITY");
		// The openid comes from signIn("t001") above.
		assertEquals("t001", my.getIntent().getStringExtra("openid"));
		assertTrue(my.getIntent().getBooleanExtra("typeFlag", false));
		int pink = activity.getResources().getColor(R.color.pink);
		int gray = activity.getResources().getColor(R.color.gray);
		assertEquals(pink, ((TextView) activity.findViewById(R.id.main_tab_myTxt)).getCurrentTextColor());
		assertEquals(gray, ((TextView) activity.findViewById(R.id.main_tab_findTxt)).getCurrentTextColor());
		// MyActivity's name arrives from the server after the tab opens, so the test waits for it.
		TestServer.waitFor(() -> "王老师".equals(((TextView) my.findViewById(R.id.my_nameTxt)).getText().toString()));

		activity.findViewById(R.id.main_tab_findLinearLayout).performClick();
		assertEquals("FIND_ACTIVITY", activity.getTabHost().getCurrentTabTag());
		assertEquals(pink, ((TextView) activity.findViewById(R.id.main_tab_findTxt)).getCurrentTextColor());

		activity.findViewById(R.id.main_tab_releaseImageView).performClick();
		assertEquals(ReleaseActivity.class.getName(),
				shadowOf((android.app.Activity) activity).getNextStartedActivity().getComponent().getClassName());
	}
}
