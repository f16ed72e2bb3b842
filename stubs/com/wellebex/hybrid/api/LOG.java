// Stand-in for the web-page container's plug-in API (not the vendor's code), written from the
// app's callers: its log.
package com.wellebex.hybrid.api;

import android.util.Log;

public class LOG {
	public static void d(String tag, String message) {
		Log.d(tag, message);
	}
}
