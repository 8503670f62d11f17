package com.galravo.faceutils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The emoji table: each line of the asset file "emoji" pairs a drawable name with the text that
 * stands for it, as "emoji_1,[微笑]".
 */
public class FaceConversionUtil {
	private static FaceConversionUtil mFaceConversionUtil;

	/**
	 * Text such as "[微笑]" to the name of its drawable, such as "emoji_1".
	 */
	private final Map<String, String> emojiMap = new LinkedHashMap<String, String>();

	public static synchronized FaceConversionUtil getInstace() {
		if (mFaceConversionUtil == null) {
			mFaceConversionUtil = new FaceConversionUtil();
		}
		return mFaceConversionUtil;
	}

	public void getFileText(Context context) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getAssets().open("emoji"), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] pair = line.split(",", 2);
				if (pair.length == 2) {
					synchronized (emojiMap) {
						emojiMap.put(pair[1], pair[0]);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
