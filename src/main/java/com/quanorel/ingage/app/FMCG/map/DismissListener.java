/*
 * When the dialog it is attached to is dismissed, clears the background of all three map-type tabs
 * so that none stays highlighted.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.content.DialogInterface;
import android.widget.ImageView;

class DismissListener implements DialogInterface.OnDismissListener {
	final GeocodeSearchMap map;
	final ImageView firstTab;
	final ImageView secondTab;
	final ImageView thirdTab;

	DismissListener(GeocodeSearchMap map, ImageView firstTab,
			ImageView secondTab, ImageView thirdTab) {
		this.map = map;

		this.firstTab = firstTab;
		this.secondTab = secondTab;
		this.thirdTab = thirdTab;
	}

	@Override
	public void onDismiss(DialogInterface arg0) {
		// Passing null removes the highlight drawable that the mode click listeners set.
		firstTab.setBackgroundDrawable(null);
		secondTab.setBackgroundDrawable(null);
		thirdTab.setBackgroundDrawable(null);
	}
}
