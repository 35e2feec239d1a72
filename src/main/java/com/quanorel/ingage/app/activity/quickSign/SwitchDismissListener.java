/*
 * Dismiss callback bound to the three provider ImageViews given at construction; onDismiss ignores
 * its dialog argument and acts only on those views.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.content.DialogInterface;
import android.widget.ImageView;

/**
 * Clears the provider highlights when the choice dialog closes; showing it again sets them anew.
 */
class SwitchDismissListener implements DialogInterface.OnDismissListener {
	final QuickSignMapSwicth activity;
	final ImageView baiduView;
	final ImageView gaodeView;
	final ImageView tencentView;

	SwitchDismissListener(QuickSignMapSwicth activity, ImageView baiduView, ImageView gaodeView, ImageView tencentView) {
		this.activity = activity;
		this.baiduView = baiduView;
		this.gaodeView = gaodeView;
		this.tencentView = tencentView;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// This clears the blue background the click listeners set, but only if these are the same
		// view instances those listeners change.
		baiduView.setBackgroundDrawable(null);
		gaodeView.setBackgroundDrawable(null);
		tencentView.setBackgroundDrawable(null);
	}
}
