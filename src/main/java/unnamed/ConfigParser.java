/*
 * Pulls out the text inside each "[(" and ")]" pair, keeping the order in which they appear.
 */
package unnamed;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a home layout setting such as "[(1:2)][(2:2)]" into its entries {"1:2", "2:2"}.
 */
public class ConfigParser {
	/**
	 * Group 1 stops at the first ')', so an entry cannot contain ')'; text outside the brackets is
	 * skipped.
	 */
	private static final Pattern ENTRY = Pattern.compile("\\[\\(([^)]*)\\)\\]");

	public static String[] parse(String config) {
		ArrayList<String> entries = new ArrayList<String>();
		Matcher m = ENTRY.matcher(config);
		while (m.find()) {
			entries.add(m.group(1));
		}
		// A string with no match gives an empty array.
		return entries.toArray(new String[entries.size()]);
	}
}
