/*
 * Reacts to a reason being picked in a selector by either opening the AccountBackToSea screen for
 * confirmation or submitting the move straight away. It reads the account detail, title and
 * helpers from the activity reached through owner.accountMain. The id given at construction marks
 * the one reason value that forces the confirmation screen and adds the "address" flag to it. The
 * confirmation screen is started for a result with request code 17, so its answer returns to that
 * activity.
 */
package com.quanorel.ingage.app.activity.account;

import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.publicAccount.AccountBackToSea;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;

class BackToSeaDialogListener implements IosUperLayout.OnItemSelectListener {
	final ReleaseReasonClickListener owner;
	/**
	 * Reason value compared with each selected value; a match sends the "address" flag to
	 * AccountBackToSea.
	 */
	final long id;

	BackToSeaDialogListener(ReleaseReasonClickListener memberClickListener , long eventId) {
		this.owner = memberClickListener;
		id=eventId;
	}
	
	@Override
	public void onItemSelected(long value) {
		// The screen opens when detail's transferRule is "1" or highSeaId is zero or less. For
		// example, transferRule "0", highSeaId 5 and a value other than id skip both screen
		// branches and reach the direct submit at the end.
		if ((owner.accountMain.detail != null && "1".equals(owner.accountMain.detail.transferRule)) || owner.accountMain.detail.highSeaId <= 0) {
			Intent intent_ba = new Intent(owner.accountMain, AccountBackToSea.class);
			// The "replace" placeholder in the prompt is swapped for the account name read from
			// objectTitle cast to JsonAccount.
			intent_ba.putExtra("label", LabelUtils.getTemplateString(owner.accountMain, R.string.back_to_sea_ask).replace("replace", ((JsonAccount) owner.accountMain.objectTitle).name));
			intent_ba.putExtra("title", LabelUtils.getTemplateString(owner.accountMain, R.string.back_to_account_sea_title));
			intent_ba.putExtra("hint", LabelUtils.getTemplateString(owner.accountMain, R.string.back_to_sea_hint));
			intent_ba.putExtra("reason.id", value);
			if (id == value) {
				intent_ba.putExtra("address", true);
			}
			intent_ba.putExtra("account", owner.accountMain.detail);
			owner.accountMain.startActivityForResult(intent_ba, 17);
		} else if (id == value) {
			Intent intent_ac = new Intent(owner.accountMain, AccountBackToSea.class);
			intent_ac.putExtra("address", true);
			intent_ac.putExtra("label", LabelUtils.getTemplateString(owner.accountMain, R.string.back_to_sea_ask).replace("replace", ((JsonAccount) owner.accountMain.objectTitle).name));
			intent_ac.putExtra("title", LabelUtils.getTemplateString(owner.accountMain, R.string.back_to_account_sea_title));
			intent_ac.putExtra("hint", LabelUtils.getTemplateString(owner.accountMain, R.string.back_to_sea_hint));
			intent_ac.putExtra("account", owner.accountMain.detail);
			intent_ac.putExtra("reason.id", value);
			owner.accountMain.startActivityForResult(intent_ac,17);
		} else {
			// Direct path with no screen: submits the title id, no text, the highSeaId as a string
			// and the chosen reason value.
			owner.accountMain.submitAccountAction(owner.accountMain.objectTitle.id, null, String.valueOf(owner.accountMain.detail.highSeaId), value);
		}

	}
}
