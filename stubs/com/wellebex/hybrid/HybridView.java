// Stand-in for the web-page container's view (not the vendor's code), written from the app's
// callers: Android's own WebView with a bridge from the page's JavaScript to the app's plug-ins.
package com.wellebex.hybrid;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellebex.hybrid.api.Plugin;
import com.wellebex.hybrid.api.PluginResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Design:
 * <ul>
 * <li>Plug-ins: the app names them in its resource res/xml/plugins.xml, one
 * {@code <plugin name="Service" value="full.class.Name"/>} each; the view makes one of each
 * (no-argument constructor; one that cannot be made is logged and left out) and sets its
 * {@code hybrid} to itself.</li>
 * <li>Calls: the page calls {@code hybrid.exec(service, action, callbackId, argsJsonArray)}
 * (a JavaScript interface named "hybrid"). An action that the plug-in calls synchronous runs at
 * once and exec returns its result as JSON (see PluginResult.toJson); any other runs on a worker
 * thread, exec returns a NO_RESULT, and the result goes to the page as
 * {@code onHybridResult(callbackId, result)} unless it is NO_RESULT. A later result
 * (Plugin.success) goes the same way.</li>
 * <li>Addresses: before the page goes to an address, each plug-in may take it
 * (Plugin.onOverrideUrlLoading).</li>
 * <li>Page settings: on loadUrl the view takes the activity's intent extras "backgroundColor" and
 * "loadUrlTimeoutValue" (ms; a page still loading then is stopped).</li>
 * </ul>
 */
public class HybridView extends WebView {
	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final Runnable stopLoading = new Runnable() {
		public void run() {
			stopLoading();
		}
	};

	public HybridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new Client());
		addJavascriptInterface(new Bridge(), "hybrid");
		loadPlugins();
	}

	private void loadPlugins() {
		int id = getResources().getIdentifier("plugins", "xml", getContext().getPackageName());
		if (id == 0) {
			return;
		}
		try {
			XmlResourceParser xml = getResources().getXml(id);
			for (int type = xml.getEventType(); type != XmlResourceParser.END_DOCUMENT; type = xml.next()) {
				if (type == XmlResourceParser.START_TAG && "plugin".equals(xml.getName())) {
					try {
						Plugin plugin = (Plugin) Class.forName(xml.getAttributeValue(null, "value")).getDeclaredConstructor().newInstance();
						plugin.hybrid = this;
						plugins.put(xml.getAttributeValue(null, "name"), plugin);
					} catch (ReflectiveOperationException e) {
						Log.e("HybridView", "plug-in " + xml.getAttributeValue(null, "name") + " not loaded", e);
					}
				}
			}
			xml.close();
		} catch (XmlPullParserException | IOException e) {
			throw new IllegalStateException("res/xml/plugins.xml", e);
		}
	}

	/** The activity that shows this view. */
	public Activity getActivity() {
		Context context = getContext();
		while (!(context instanceof Activity) && context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return (Activity) context;
	}

	@Override
	public void loadUrl(String url) {
		Activity activity = getActivity();
		Intent intent = activity == null ? null : activity.getIntent();
		if (intent != null && intent.hasExtra("backgroundColor")) {
			setBackgroundColor(intent.getIntExtra("backgroundColor", 0));
		}
		int timeout = intent == null ? 0 : intent.getIntExtra("loadUrlTimeoutValue", 0);
		removeCallbacks(stopLoading);
		if (timeout > 0) {
			postDelayed(stopLoading, timeout);
		}
		super.loadUrl(url);
	}

	/** Goes back one page; false when there is no page to go back to. */
	public boolean backHistory() {
		if (canGoBack()) {
			goBack();
			return true;
		}
		return false;
	}

	/** Sends a plug-in's result to the page's onHybridResult, on the view's thread. */
	public void sendResult(final String callbackId, PluginResult result) {
		final String script = "window.onHybridResult && window.onHybridResult(" + JSONObject.quote(callbackId) + ","
				+ result.toJson() + ");";
		post(new Runnable() {
			public void run() {
				evaluateJavascript(script, null);
			}
		});
	}

	/** Runs the page's call; the result of a synchronous action, as JSON, else a NO_RESULT. */
	String exec(String service, final String action, final String callbackId, String args) {
		final Plugin plugin = plugins.get(service);
		if (plugin == null) {
			return new PluginResult(PluginResult.Status.ILLEGAL_ACCESS_EXCEPTION, "no plug-in " + service).toJson();
		}
		final JSONArray arguments;
		try {
			arguments = args == null || args.length() == 0 ? new JSONArray() : new JSONArray(args);
		} catch (JSONException e) {
			return new PluginResult(PluginResult.Status.JSON_EXCEPTION, e.getMessage()).toJson();
		}
		if (plugin.isSynch(action)) {
			return plugin.execute(action, arguments, callbackId).toJson();
		}
		new Thread(new Runnable() {
			public void run() {
				PluginResult result = plugin.execute(action, arguments, callbackId);
				if (result != null && result.getStatus() != PluginResult.Status.NO_RESULT) {
					plugin.success(result, callbackId);
				}
			}
		}, "hybrid-" + action).start();
		PluginResult later = new PluginResult(PluginResult.Status.NO_RESULT);
		later.setKeepCallback(true);
		return later.toJson();
	}

	/** The page's entry to the plug-ins. */
	private class Bridge {
		@JavascriptInterface
		public String exec(String service, String action, String callbackId, String args) {
			return HybridView.this.exec(service, action, callbackId, args);
		}
	}

	private class Client extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			for (Plugin plugin : plugins.values()) {
				if (plugin.onOverrideUrlLoading(url)) {
					return true;
				}
			}
			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			removeCallbacks(stopLoading);
		}
	}
}
