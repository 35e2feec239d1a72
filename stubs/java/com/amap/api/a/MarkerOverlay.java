package com.amap.api.a;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.amap.api.maps2d.model.LatLng;

/**
 * Stand-in for the AMap 2D map SDK's marker overlay, as the first-commit MapOverlayImageView
 * uses it: position d, id e, release n, screen bounds b, width q, drawing a.
 */
public interface MarkerOverlay {
	LatLng d();

	String e();

	void n();

	Rect b();

	int q();

	void a(Canvas canvas, MapDelegate map);
}
