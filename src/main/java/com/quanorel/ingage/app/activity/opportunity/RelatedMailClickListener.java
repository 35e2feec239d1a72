package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Reports the tap to the NBS event trace before handing over to OpportunityMain, so bottomDialog
 * is already hidden when the related mail is opened.
 */
class RelatedMailClickListener implements View.OnClickListener {
	final OpportunityMain main;

	RelatedMailClickListener(OpportunityMain main) {
		this.main = main;
	}

	/**
	 * Closes the action menu, then opens the related mail.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		main.bottomDialog.hide();
		main.openRelatedMail();
	}
}
