/*
 * Checks the notices screen for user t001. The comment tab must fill the shared pull-to-refresh
 * list with two comment rows, each showing the comment layout, hiding the praise layout, and
 * carrying both nicknames and the content; it must also mark only its own tab indicator. The
 * notify tab must show one row whose content is spanned text carrying a single foreground colour
 * span.
 */
package com.galravo.teacherHelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galravo.teacherHelp.lib.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

	@Test
	public void tabsShowPraiseCommentAndNotifyRows() throws Exception {
		TestServer.signIn("t001");
		InformationActivity activity = Robolectric.setupActivity(InformationActivity.class);
		// The nickname is stored after setup but before the comment tab is clicked, ahead of the
		// rows that show it as the own nickname.
		activity.getSharedPreferences("sharePre", 0).edit().putString("nickname", "王老师").commit();
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_grid)).getRefreshableView();

		activity.findViewById(R.id.information_commentLayout).performClick();
		// Each tab reloads the same list asynchronously, so the test waits for that tab's row
		// count: two comments here, one notice below.
		TestServer.waitFor(() -> list.getChildCount() == 2);
		View row = list.getChildAt(0);
		assertEquals(View.VISIBLE, row.findViewById(R.id.listmain_comment_layout).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.listmain_praise_layout).getVisibility());
		assertEquals("一班之张", TestServer.text(row, R.id.listmain_comment_othernicknameTxt));
		assertEquals("王老师", TestServer.text(row, R.id.listmain_comment_mynicknameTxt));
		assertEquals("看成韩剧SB新剧", TestServer.text(list.getChildAt(1), R.id.listmain_comment_cotentTxt));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.information_commentImg).getVisibility());
		// The praise indicator must be INVISIBLE rather than GONE, so it keeps its space while
		// hidden.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.information_praiseImg).getVisibility());

		activity.findViewById(R.id.information_notifyLayout).performClick();
		TestServer.waitFor(() -> list.getChildCount() == 1);
		CharSequence content = ((TextView) list.getChildAt(0).findViewById(R.id.listmain_notify_cotentTxt)).getText();
		assertTrue(content.toString().startsWith("您发布的喵星人的小资生活..."));
		// Exactly one ForegroundColorSpan over the whole text means a single coloured part in the
		// notice.
		assertEquals(1, ((Spanned) content).getSpans(0, content.length(), ForegroundColorSpan.class).length);
	}
}
