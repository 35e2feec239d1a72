/*
 * Clears the backgrounds of three dialog icons when the dialog goes away. The icons are given at
 * construction, and the map reference is only stored.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.content.DialogInterface;
import android.widget.ImageView;

/**
 * However the switch dialog closes, the highlight on all three buttons is cleared.
 */
class ResetIconsOnDismissListener implements DialogInterface.OnDismissListener {
	final ViewCircumStoreMap map;
	final ImageView first;
	final ImageView second;
	final ImageView third;

	ResetIconsOnDismissListener(ViewCircumStoreMap map, ImageView first, ImageView second, ImageView third) {
		this.map = map;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Passing null removes the drawable, so no icon stays highlighted for the next time the
		// dialog opens.
		first.setBackgroundDrawable(null);
		second.setBackgroundDrawable(null);
		third.setBackgroundDrawable(null);
	}
}
