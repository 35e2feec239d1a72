/*
 * Snaps a horizontally scrolling step strip to the step nearest its centre. It finds that step,
 * reports a changed selection to the listener, and then smooth-scrolls so the step sits centred.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;
import android.widget.RelativeLayout;

class OppStepViewCenterTask implements Runnable {
	final OppStepView view;

	OppStepViewCenterTask(OppStepView _this) {
		view = _this;
	}

	@Override
	public void run() {
		view.centerX = view.getWidth() / 2;
		int minSpace = -1;
		RelativeLayout.LayoutParams nearestParam = null;
		// 找到离中心最近的步骤
		for (int i = 0; i < view.stepViews.size(); i++) {
			final View oppStepItemView = view.stepViews.get(i);
			final RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) oppStepItemView
					.getLayoutParams();

			final int x = -view.getScrollX() + rlp.leftMargin;
			// Distance from the step's on-screen centre to the view centre. On a tie the earlier
			// step is kept, because only a strictly smaller space wins.
			final int space = Math.abs(rlp.width / 2 + x - view.centerX);

			if (minSpace < 0 || minSpace > space) {
				minSpace = space;
				nearestParam = (RelativeLayout.LayoutParams) oppStepItemView
						.getLayoutParams();
				view.selectedIndex = i;
			}

		}

		if (view.stepListener != null) {
			if (view.selectedIndex != view.targetIndex) {
				view.stepListener.onStepSelected(""
						+ view.steps.get(view.selectedIndex).getSelectItemId(),
						view.selectedIndex, view.targetIndex);
			}
		}

		int distance = view.centerX - nearestParam.width / 2;
		// For example, width 600 gives centerX 300; a step at margin 900 with width 100 gives
		// distance 250 and scroll 650, which centres it.
		view.smoothScrollTo(nearestParam.leftMargin - distance, 0);
	}
}
