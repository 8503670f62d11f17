/*
 * Compares resource ids from the R.java that aapt wrote under target/aapt-r with the hand-written
 * one in the sources. ids scans each file with two regexes, and the test asserts that every
 * resource aapt lists has the same id in the hand-written file.
 */
package com.galravo.teacherHelp;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The resource apk that aapt builds must give each resource the id that the hand-written R.java
 * compiles into the code.
 */
public class ResourceIdsTest {
	/**
	 * Lazily matches a nested static final class up to the first closing brace that starts a line;
	 * group 1 is the class name and group 2 its body.
	 */
	private static final Pattern CLASS = Pattern.compile("static final class (\\w+) \\{(.*?)\\n\\s*\\}", Pattern.DOTALL);
	/**
	 * Matches int fields with decimal or 0x hex values; int[] arrays fail because a space must
	 * follow int.
	 */
	private static final Pattern FIELD = Pattern.compile("int (\\w+)\\s*=\\s*(0[xX][0-9a-fA-F]+|\\d+)\\s*;");

	private static Map<String, Long> ids(String path) throws Exception {
		Map<String, Long> ids = new TreeMap<String, Long>();
		Matcher c = CLASS.matcher(new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
		while (c.find()) {
			Matcher f = FIELD.matcher(c.group(2));
			// The styleable check in the loop condition skips that class; Long.decode reads hex
			// and decimal alike, so 0x10 and 16 give the same value.
			while (f.find() && !c.group(1).equals("styleable")) {
				ids.put(c.group(1) + "." + f.group(1), Long.decode(f.group(2)));
			}
		}
		return ids;
	}

	@Test
	public void aaptGivesEveryResourceTheIdOfRJava() throws Exception {
		Map<String, Long> aapt = ids("target/aapt-r/R.java");
		Map<String, Long> hand = ids("src/main/java/com/galravo/teacherHelp/R.java");
		// Keeping only the keys aapt also has allows extra hand-written entries, but an aapt entry
		// that is missing or has another value fails the assertion.
		hand.keySet().retainAll(aapt.keySet());
		assertEquals(aapt, hand);
	}
}
