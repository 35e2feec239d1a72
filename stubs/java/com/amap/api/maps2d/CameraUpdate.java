package com.amap.api.maps2d;

import com.amap.api.a.CameraChange;

/** Stand-in for the AMap 2D map SDK's CameraUpdate: wraps the camera change (com.amap.api.a.CameraChange). */
public final class CameraUpdate {
	final CameraChange change;

	CameraUpdate(CameraChange update) {
		change = update;
	}
}
