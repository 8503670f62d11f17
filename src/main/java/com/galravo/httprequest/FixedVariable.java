package com.galravo.httprequest;

/**
 * Detail pages load from HTTPREQUEST_URL plus "/detail/" and an id. The system property
 * teacherhelp.server points HTTPREQUEST_URL at another server; the address below is its default.
 */
public class FixedVariable {
	public static final String HTTPREQUEST_URL = System.getProperty("teacherhelp.server",
			"http://192.168.0.150:10000");
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	public static final String APP_SECRET = "YOUR_APP_SECRET";
}
