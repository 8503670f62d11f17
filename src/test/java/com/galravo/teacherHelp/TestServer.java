package com.galravo.teacherHelp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.galravo.server.StubServer;
import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Runs the server replacement on this machine, at the address that the build gives the app
 * (teacherhelp.server), once for the whole test run, and waits for the app's background work.
 */
public final class TestServer {
	private static final String KEY = "teacherhelp.stub";

	/** The server's own HttpServer is shared by every Robolectric sandbox through the system properties. */
	public static synchronized void start() throws Exception {
		if (!(System.getProperties().get(KEY) instanceof HttpServer)) {
			System.getProperties().put(KEY, StubServer.start(Integer.getInteger("teacherhelp.server.port")));
		}
	}

	public static synchronized void stop() {
		Object server = System.getProperties().remove(KEY);
		if (server instanceof HttpServer) {
			((HttpServer) server).stop(0);
		}
	}

	/** Runs the main looper until the condition holds, for 15 s at most. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Stores the signed-in user as LoginActivity does. */
	public static void signIn(String openid) {
		RuntimeEnvironment.getApplication().getSharedPreferences("sharePre", Context.MODE_PRIVATE).edit()
				.putString("openid", openid).commit();
	}

	/** Host settings under which the real framework runs MainActivity's tabs (TabActivity, TabHost). */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
