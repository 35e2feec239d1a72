package com.quanorel.ingage.app.FMCG.activity.profile;

import com.quanorel.ingage.app.widget.BottomDialogNew;

/**
 * Cancelling the call dialog just hides it.
 */
class chooseButton implements BottomDialogNew.DismissListener {
	final FmcgProfileHome home;

	chooseButton(FmcgProfileHome home) {
		this.home = home;
	}

	@Override
	public void onDismiss(Object tag) {
		home.bottomDialog.setVisibility(android.view.View.GONE);
	}
}
