// Stand-in for the map library (not the vendor's code), written from the app's callers: moves
// its MapView.
package com.baidu.mapapi;

public class MapController {
	private final MapView view;

	MapController(MapView view) {
		this.view = view;
	}

	/** Sets the zoom level, kept within the map's levels; returns the level now shown. */
	public int setZoom(int level) {
		return view.zoomTo(level);
	}
}
