package com.amap.api.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Stand-in for the AMap 2D map SDK's my-location button that the first-commit au$1 and au$2
 * serve: image a when released, b when pressed, in view d, for map e, enabled when f.
 */
class au {
	Bitmap a;
	Bitmap b;
	ImageView d;
	b_2 e;
	boolean f;
}
