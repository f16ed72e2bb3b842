// Stand-in for the map library's manager (not the vendor's code), written from the app's callers:
// the map engine is not rebuilt; the manager only says whether its maps are running.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private boolean started;

	public BMapManager(Context context) {
	}

	/** Readies the manager; the stand-in needs no key, always succeeds and tells the listener nothing. */
	public boolean init(String key, Object listener) {
		return true;
	}

	public boolean start() {
		started = true;
		return started;
	}

	public boolean stop() {
		started = false;
		return true;
	}

	public void destroy() {
		started = false;
	}
}
