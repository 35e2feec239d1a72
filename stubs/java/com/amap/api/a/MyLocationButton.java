package com.amap.api.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Stand-in for the AMap 2D map SDK's my-location button that the first-commit
 * MyLocationClickListener and MyLocationTouchListener serve: image a when released, b when
 * pressed, in view d, for map e, enabled when f.
 */
class MyLocationButton {
	Bitmap a;
	Bitmap b;
	ImageView d;
	MapDelegate e;
	boolean f;
}
