/*
 * Part of the ShareSDK stand-in (see ShareSDK): what a platform knows of its signed-in user.
 */
package cn.sharesdk.framework;

public class PlatformDb {
	String userId;

	public String getUserId() {
		return userId;
	}
}
