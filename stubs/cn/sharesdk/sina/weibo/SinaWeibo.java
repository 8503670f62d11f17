/*
 * Part of the ShareSDK stand-in (see cn.sharesdk.framework.ShareSDK): the name of a platform.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
