package com.quanorel.ingage.app.activity.choosePictures.utils;

import android.view.View;

/**
 * Listener types of PhotoView.
 */
public class PhotoViewListeners {

	/**
	 * A tap on the picture, with the tap's position in the view.
	 */
	public static interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}
}
