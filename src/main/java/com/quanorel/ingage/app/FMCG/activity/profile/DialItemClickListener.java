package com.quanorel.ingage.app.FMCG.activity.profile;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

/**
 * A number picked in the call dialog is dialled.
 */
class DialItemClickListener implements BottomDialogNew.ItemClickListener {
	final FmcgProfileHome home;

	DialItemClickListener(FmcgProfileHome home) {
		this.home = home;
	}

	@Override
	public void onItemClick(Object tag) {
		IntentHelper.callNumber(home, (String) tag);
	}
}
