package com.galravo.httprequest;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

/**
 * Calls to the app's server at FixedVariable.HTTPREQUEST_URL. Each gives the answer's body, or an
 * empty string when there is no answer.
 */
public class HttpRequest {

	public static String login(String json) {
		return post("/login", json);
	}

	public static String getPersonalInfo(String json) {
		return post("/getPersonalInfo", json);
	}

	public static String getThemeInfo(String json) {
		return post("/getThemeInfo", json);
	}

	public static String cerMaster(String json) {
		return post("/cerMaster", json);
	}

	public static String AddLabel(String json) {
		return post("/addLabel", json);
	}

	public static String getHotLabel() {
		return post("/getHotLabel", null);
	}

	/**
	 * Posts the JSON text (UTF-8) to the path, or sends a GET when json is null.
	 */
	private static String post(String path, String json) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(
					FixedVariable.HTTPREQUEST_URL + path).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			if (json != null) {
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				OutputStream os = connection.getOutputStream();
				os.write(json.getBytes(StandardCharsets.UTF_8));
				os.close();
			}
			InputStream is = connection.getResponseCode() < 400 ? connection.getInputStream()
					: connection.getErrorStream();
			return is == null ? "" : IOUtils.toString(is, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
