// Stand-in for the map library's view (not the vendor's code), written from the app's callers.
// A map renderer is not rebuilt: this view holds the zoom level and the overlays it is given and
// tells its listeners when the map changes; it draws a plain background and no tiles.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	static final int MIN_ZOOM = 3;
	static final int MAX_ZOOM = 18;

	private final MapController controller = new MapController(this);
	private final List<Object> overlays = new ArrayList<Object>();
	private final List<MKMapViewListener> listeners = new ArrayList<MKMapViewListener>();
	private int zoomLevel = 12;
	private boolean builtInZoomControls;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
	}

	public MapController getController() {
		return controller;
	}

	/** The layers drawn over the map, in order; the page adds its markers here. */
	public List<Object> getOverlays() {
		return overlays;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	public void setBuiltInZoomControls(boolean on) {
		builtInZoomControls = on;
	}

	/** Tells the listener about the map's moves while the manager is alive. */
	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		if (manager != null && listener != null) {
			listeners.add(listener);
		}
	}

	int zoomTo(int level) {
		int z = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
		if (z != zoomLevel) {
			zoomLevel = z;
			invalidate();
			for (MKMapViewListener listener : listeners) {
				listener.onMapMoveFinish();
			}
		}
		return zoomLevel;
	}
}
