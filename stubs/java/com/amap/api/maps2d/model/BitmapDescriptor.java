package com.amap.api.maps2d.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the AMap 2D map SDK's BitmapDescriptor: a marker icon, kept as the bitmap,
 * drawable resource or default-marker hue it was made from (nothing is drawn).
 */
public final class BitmapDescriptor {
	final Bitmap bitmap;
	final int resourceId;
	final float hue;

	BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
		this.bitmap = bitmap;
		this.resourceId = resourceId;
		this.hue = hue;
	}
}
