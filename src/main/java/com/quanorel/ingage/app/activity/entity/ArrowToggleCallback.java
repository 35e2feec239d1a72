/*
 * Gives press feedback for a detail arrow: a hold shows object_arrow_1 and a release restores
 * object_arrow, while the touch itself opens the entity's detail info through
 * entityShow.openDetailInfo.
 */
package com.quanorel.ingage.app.activity.entity;

import android.widget.ImageView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class ArrowToggleCallback implements OnTouchHoldListener {
	final EntityShow entityShow;
	final ImageView arrowView;

	ArrowToggleCallback(
			EntityShow entityShow,
			ImageView arrowView) {
		this.entityShow=entityShow;
		this.arrowView=arrowView;
	}

	@Override
	public void onHoldChanged(boolean touchDown) {
		if (touchDown) {
			arrowView.setImageResource(R.drawable.object_arrow_1);
		} else {
			arrowView.setImageResource(R.drawable.object_arrow);
		}
	}

	@Override
	public void onTouchDown() {
		entityShow.openDetailInfo();
	}
}
