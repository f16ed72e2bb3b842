// Stand-in for the map library (not the vendor's code), written from the app's callers: told
// when the map has moved or zoomed.
package com.baidu.mapapi;

public interface MKMapViewListener {
	void onMapMoveFinish();
}
