// Stand-in for the web-page container's plug-in API (not the vendor's code), written from the
// app's callers: a native service that the page calls by name (see HybridView).
package com.wellebex.hybrid.api;

import com.wellebex.hybrid.HybridView;

import org.json.JSONArray;

public abstract class Plugin {
	/** The view whose page calls this plug-in; set when the view loads it. */
	public HybridView hybrid;

	/** Runs an action with the page's arguments; callbackId names the page's waiting call. */
	public abstract PluginResult execute(String action, JSONArray args, String callbackId);

	/** True when the action runs on the page's call and answers at once; else it runs on a worker thread. */
	public boolean isSynch(String action) {
		return true;
	}

	/** True when the plug-in handles the address itself, so the page does not go there. */
	public boolean onOverrideUrlLoading(String url) {
		return false;
	}

	/** Sends a (later) answer to the page's call callbackId. */
	public void success(PluginResult result, String callbackId) {
		hybrid.sendResult(callbackId, result);
	}
}
