/*
 * Robolectric test of the settings screen, run against TestServer's local server. The messages row
 * opens InformationActivity, and exit starts LoginActivity and finishes both the settings screen
 * and a MyActivity opened beforehand.
 */
package com.galravo.teacherHelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	@Test
	public void messagesOpenAndExitReturnsToLoginClosingTheProfile() throws Exception {
		TestServer.start();
		TestServer.signIn("t001");
		// MyActivity is opened first; the exit click must finish it as well as the settings
		// screen.
		MyActivity my = Robolectric.setupActivity(MyActivity.class);
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);

		activity.findViewById(R.id.setting_informationRelativeLayout).performClick();
		assertEquals(InformationActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.setting_exitBtn).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertTrue(my.isFinishing());
	}
}
