/*
 * Selection listener for the LoginHome slideshow that keeps background images only on the selected
 * slide and its two neighbours, and marks the matching page indicator. Both loops are bounded by
 * the child count of home.indexLayout, so slideShow children and directImages are read at the same
 * indexes as the indicators.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.widget.SlideShowOneByOne;

class HomeSlideSelectedListener implements AdapterView.OnItemSelectedListener {

	final LoginHome home;

	final SlideShowOneByOne slideShow;

	HomeSlideSelectedListener(LoginHome home, SlideShowOneByOne slideShow) {
		this.home = home;
		this.slideShow = slideShow;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		for (int i = 0; i < home.indexLayout.getChildCount(); i++) {
			ImageView view1 = (ImageView) slideShow.getChildAt(i);
			// Example: position 3 gives images to children 2, 3 and 4; every other child has its
			// background cleared.
			if ((position == i) || (position + 1 == i) || (position - 1 == i)) {
				view1.setBackgroundResource(home.directImages[i]);
			} else {
				view1.setBackgroundDrawable(null);
			}
		}

		for (int i = 0; i < home.indexLayout.getChildCount(); i++) {
			ImageView view2 = (ImageView) home.indexLayout.getChildAt(i);
			// Exactly one indicator, the one at the selected position, gets the checked drawable;
			// all the others get the unchecked one.
			if (position == i) {
				view2.setBackgroundResource(R.drawable.login_home_check);
			} else {
				view2.setBackgroundResource(R.drawable.login_home_uncheck);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

}
