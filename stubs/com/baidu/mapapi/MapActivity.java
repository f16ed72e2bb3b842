// Stand-in for the map library (not the vendor's code), written from the app's callers: the
// activity that shows a MapView.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	private BMapManager manager;

	/** Whether the page shows a route; the stand-in draws none either way. */
	protected abstract boolean isRouteDisplayed();

	/** Binds the page's maps to the manager; call before the MapView is looked up. */
	public boolean initMapActivity(BMapManager manager) {
		this.manager = manager;
		return manager != null;
	}
}
