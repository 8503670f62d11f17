/*
 * Part of the ShareSDK stand-in (see ShareSDK): a sign-in platform that answers showUser with what
 * was handed to it, on the caller's thread.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
	public static final int ACTION_USER_INFOR = 8;

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;
	String handedUserId;
	HashMap<String, Object> handedProfile;
	boolean handedCancel;

	Platform(String name) {
		this.name = name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void SSOSetting(boolean disable) {
	}

	public void showUser(String account) {
		if (listener == null) {
			return;
		}
		if (handedCancel) {
			listener.onCancel(this, ACTION_USER_INFOR);
		} else if (handedUserId == null) {
			listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + ": no user signed in"));
		} else {
			db.userId = handedUserId;
			listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>(handedProfile));
		}
	}
}
