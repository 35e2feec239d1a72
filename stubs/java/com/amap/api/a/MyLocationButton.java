package com.amap.api.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Stand-in for the AMap 2D map SDK's my-location button that the first-commit
 * MyLocationClickListener and MyLocationTouchListener serve.
 */
class MyLocationButton {
	/** Shown when released. */
	Bitmap releasedImage;
	/** Shown while pressed. */
	Bitmap pressedImage;
	ImageView imageView;
	MapDelegate map;
	boolean enabled;
}
