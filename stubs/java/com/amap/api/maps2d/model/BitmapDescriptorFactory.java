package com.amap.api.maps2d.model;

import android.graphics.Bitmap;

/** Stand-in for the AMap 2D map SDK's BitmapDescriptorFactory. */
public final class BitmapDescriptorFactory {
	public static final float HUE_RED = 0.0f;

	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		return new BitmapDescriptor(bitmap, 0, 0);
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		// Keeps only the id; the SDK decodes the drawable here.
		return new BitmapDescriptor(null, resourceId, 0);
	}

	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor(null, 0, hue);
	}
}
