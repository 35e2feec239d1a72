package com.amap.api.maps2d;

import com.amap.api.a.t;

/** Stand-in for the AMap 2D map SDK's CameraUpdate: wraps the camera change (com.amap.api.a.t). */
public final class CameraUpdate {
	final t a;

	CameraUpdate(t update) {
		a = update;
	}
}
