package com.amap.api.a;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.amap.api.maps2d.model.LatLng;

/**
 * Stand-in for the AMap 2D map SDK's marker overlay, as the first-commit MapOverlayImageView
 * uses it.
 */
public interface MarkerOverlay {
	LatLng getPosition();

	String getId();

	/** Releases the overlay. */
	void destroy();

	/** Its bounds on the screen. */
	Rect getBounds();

	int getWidth();

	void draw(Canvas canvas, MapDelegate map);
}
