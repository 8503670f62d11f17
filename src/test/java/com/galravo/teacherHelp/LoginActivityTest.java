/*
 * Signs in through LoginActivity's platform buttons. Before each tap, ShareSDK.handUser or
 * handCancel is given the platform name and, for a user, an id and a profile map. The tap then
 * either finishes the activity and starts MainActivity with the profile stored in "sharePre", or
 * it shows a toast. Setup also checks that the app's launch intent points at LoginActivity. The
 * tests cover the per-platform mapping of openid, nickname, gender letter, head URLs and
 * certification, a refusal followed by a good retry, a platform error, a cancel and no network.
 */
package com.galravo.teacherHelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	/**
	 * Replaced in the second test, so prefs and tapAndWait act on the current activity.
	 */
	private LoginActivity activity;

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		Context app = RuntimeEnvironment.getApplication();
		// Building from the real launch intent also tests the manifest's launcher entry.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
		activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
	}

	/**
	 * Turns alternating key and value arguments into a map, e.g. profile("sex", 1) gives {sex=1};
	 * an odd count makes pairs[i + 1] throw ArrayIndexOutOfBoundsException.
	 */
	private static HashMap<String, Object> profile(Object... pairs) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return map;
	}

	private SharedPreferences prefs() {
		return activity.getSharedPreferences("sharePre", Context.MODE_PRIVATE);
	}

	private Intent tapAndWait(int icon) throws Exception {
		activity.findViewById(icon).performClick();
		// && binds tighter than ||, so waiting ends when the activity finishes or when some toast
		// other than auth_complete is showing; the auth_complete toast alone is not an outcome.
		TestServer.waitFor(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null
				&& !ShadowToast.getTextOfLatestToast().equals(activity.getString(R.string.auth_complete)));
		// Null when nothing was started, as after a refusal or a failed tap.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void wechatSignInStoresTheUserAndOpensMain() throws Exception {
		ShareSDK.handUser(Wechat.NAME, "wx-id", profile("unionid", "wx-new-user", "country", "中国", "province",
				"广东", "city", "深圳", "sex", 2, "nickname", "陈老师", "headimgurl", "http://127.0.0.1/h.png"));
		Intent next = tapAndWait(R.id.WchatImg);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("wx-new-user", prefs().getString("openid", ""));
		assertEquals("陈老师", prefs().getString("nickname", ""));
		// Wechat sex 2 is stored as F; the refusal test shows sex 1 becomes M.
		assertEquals("F", prefs().getString("gender", ""));
		assertEquals("http://127.0.0.1/h.png", prefs().getString("headimgsmall", ""));
		// This new Wechat user gets certification 0, while the QQ user t003 below gets 2.
		assertEquals(0, prefs().getInt("certification", -1));
	}

	@Test
	public void weiboAndQqProfilesSignInWithTheirPlatformIds() throws Exception {
		ShareSDK.handUser(SinaWeibo.NAME, "wb-user", profile("location", "北京", "gender", "m", "name",
				"赵老师", "avatar_large", "big", "profile_image_url", "small"));
		assertEquals(MainActivity.class.getName(), tapAndWait(R.id.SinaweiboImg).getComponent().getClassName());
		assertEquals("wb-user", prefs().getString("openid", ""));
		assertEquals("M", prefs().getString("gender", ""));
		assertEquals("small", prefs().getString("headimgsmall", ""));

		// A fresh LoginActivity is needed because the first one has finished.
		activity = Robolectric.setupActivity(LoginActivity.class);
		ShareSDK.handUser(QQ.NAME, "t003", profile("city", "广州", "gender", "女", "nickname", "赵老师",
				"figureurl_qq_1", "q1", "figureurl_qq_2", "q2"));
		assertEquals(MainActivity.class.getName(), tapAndWait(R.id.QQImg).getComponent().getClassName());
		// For QQ, headimgbig comes from figureurl_qq_2 and gender 女 is stored as F.
		assertEquals("q2", prefs().getString("headimgbig", ""));
		assertEquals("F", prefs().getString("gender", ""));
		assertEquals(2, prefs().getInt("certification", -1));
	}

	@Test
	public void aRefusalIsShownAndTheNextTapSignsIn() throws Exception {
		// A Wechat profile without unionid is refused: no activity starts and the toast names the
		// missing identifier.
		ShareSDK.handUser(Wechat.NAME, "wx-id", profile("sex", 1, "nickname", "无标识"));
		assertNull(tapAndWait(R.id.WchatImg));
		assertEquals("缺少用户标识", ShadowToast.getTextOfLatestToast());

		ShareSDK.handUser(Wechat.NAME, "wx-id", profile("unionid", "wx-second-try", "sex", 1));
		assertEquals(MainActivity.class.getName(), tapAndWait(R.id.WchatImg).getComponent().getClassName());
		assertEquals("M", prefs().getString("gender", ""));
	}

	@Test
	public void platformErrorCancelAndNoNetworkAreToasted() throws Exception {
		// With a null id and profile, the tap must end in the auth_error toast.
		ShareSDK.handUser(QQ.NAME, null, null);
		activity.findViewById(R.id.QQImg).performClick();
		TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(activity.getString(R.string.auth_error), ShadowToast.getTextOfLatestToast());

		ShareSDK.handCancel(SinaWeibo.NAME);
		activity.findViewById(R.id.SinaweiboImg).performClick();
		// The toast count is used because the auth_error toast stays the latest until the second
		// one appears.
		TestServer.waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals(activity.getString(R.string.auth_cancel), ShadowToast.getTextOfLatestToast());

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the tap must show the offline toast at once, with no wait.
		shadowOf(cm).setActiveNetworkInfo(null);
		ShareSDK.handUser(Wechat.NAME, "wx-id", profile("unionid", "offline", "sex", 1));
		activity.findViewById(R.id.WchatImg).performClick();
		assertEquals("网络不给力！", ShadowToast.getTextOfLatestToast());
		// The checks after this wait confirm that the offline tap stored no openid and started no
		// activity.
		TestServer.waitFor(() -> true);
		assertEquals("", prefs().getString("openid", ""));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
