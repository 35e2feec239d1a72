/*
 * Keeps the page indicator row in step with the selected item: the indicator child at the selected
 * position gets the checked image, and every other child gets the unchecked one.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.quanorel.ingage.app.R;

class DirectPicturesSelectionListener implements AdapterView.OnItemSelectedListener {

	final DirectPictures pictures;

	DirectPicturesSelectionListener(DirectPictures vthis) {
		this.pictures = vthis;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// highlight the indicator of the selected page only
		for(int i = 0; i < this.pictures.indicatorLayout.getChildCount(); i++){
			// Every indicator child must be an ImageView; a position with no matching child leaves
			// all of them unchecked.
			ImageView img = (ImageView) this.pictures.indicatorLayout.getChildAt(i);
			if (position == i) {
				img.setBackgroundResource(R.drawable.login_home_check);
			} else {
				img.setBackgroundResource(R.drawable.direct_uncheck);
			}
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
