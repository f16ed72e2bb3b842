// Stand-in for the web-page container's plug-in API (not the vendor's code), written from the
// app's callers: what a plug-in action answers to the page.
package com.wellebex.hybrid.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A status and an optional message (text, object or array). NO_RESULT with keepCallback means
 * that the answer comes later, through Plugin.success with the same callback id. toJson() is
 * what the page's onHybridResult receives: {"status":"OK","message":...,"keepCallback":false}.
 */
public class PluginResult {
	public enum Status {
		NO_RESULT, OK, ILLEGAL_ACCESS_EXCEPTION, JSON_EXCEPTION
	}

	private final Status status;
	private final Object message;
	private boolean keepCallback;

	public PluginResult(Status status) {
		this.status = status;
		this.message = null;
	}

	public PluginResult(Status status, String message) {
		this.status = status;
		this.message = message;
	}

	public PluginResult(Status status, JSONObject message) {
		this.status = status;
		this.message = message;
	}

	public PluginResult(Status status, JSONArray message) {
		this.status = status;
		this.message = message;
	}

	public void setKeepCallback(boolean keepCallback) {
		this.keepCallback = keepCallback;
	}

	public Status getStatus() {
		return status;
	}

	public String toJson() {
		try {
			return new JSONObject().put("status", status.name()).put("message", message == null ? JSONObject.NULL : message)
					.put("keepCallback", keepCallback).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
