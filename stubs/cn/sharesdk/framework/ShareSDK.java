/*
 * Stand-in for the ShareSDK social sign-in service, which is not rebuilt here: only the members
 * that the app calls. It signs nobody in by itself: a run or a test hands it, per platform, the
 * answer that the platform would give (a user id and profile, or a cancel); a platform with
 * nothing handed reports an error.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
	private static final Map<String, Platform> PLATFORMS = new HashMap<String, Platform>();

	public static void initSDK(Context context) {
	}

	public static synchronized Platform getPlatform(Context context, String name) {
		Platform platform = PLATFORMS.get(name);
		if (platform == null) {
			platform = new Platform(name);
			PLATFORMS.put(name, platform);
		}
		return platform;
	}

	/**
	 * The user that the platform named name reports next; a null userId takes the hand back.
	 */
	public static void handUser(String name, String userId, HashMap<String, Object> profile) {
		Platform platform = getPlatform(null, name);
		platform.handedUserId = userId;
		platform.handedProfile = profile;
		platform.handedCancel = false;
	}

	/**
	 * The platform named name reports that its user cancelled.
	 */
	public static void handCancel(String name) {
		handUser(name, null, null);
		getPlatform(null, name).handedCancel = true;
	}
}
