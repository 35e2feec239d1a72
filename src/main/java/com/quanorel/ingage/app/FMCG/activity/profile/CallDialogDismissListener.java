/*
 * Bridges the call dialog's dismiss callback to the profile screen, hiding the shared bottom
 * dialog view whatever tag is passed in.
 */
package com.quanorel.ingage.app.FMCG.activity.profile;

import com.quanorel.ingage.app.widget.BottomDialogNew;

/**
 * Cancelling the call dialog just hides it.
 */
class CallDialogDismissListener implements BottomDialogNew.DismissListener {
	final FmcgProfileHome home;

	CallDialogDismissListener(FmcgProfileHome home) {
		this.home = home;
	}

	@Override
	public void onDismiss(Object tag) {
		home.bottomDialog.setVisibility(android.view.View.GONE);
	}
}
