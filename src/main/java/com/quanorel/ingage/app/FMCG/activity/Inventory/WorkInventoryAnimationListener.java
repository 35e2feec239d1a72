/*
 * Animation listener for WorkInventoryList that hides the sort holder and applies GONE to the sift
 * view when an animation ends. It ignores start and repeat.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import android.view.View;
import android.view.animation.Animation;

class WorkInventoryAnimationListener implements Animation.AnimationListener {
	final WorkInventoryList	list;

	WorkInventoryAnimationListener(WorkInventoryList list) {
		this.list = list;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		list.sortHolderLayout.setVisibility(View.GONE);
		list.sift.applyVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
