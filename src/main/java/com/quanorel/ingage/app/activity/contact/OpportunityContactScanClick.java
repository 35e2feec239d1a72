/*
 * Popup entry that starts card scanning by calling addContact(true) on the list reached through
 * the add click that created it.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpportunityContactScanClick implements View.OnClickListener {
	OpportunityContactScanClick(OpportunityContactAddClick outerClz) {
		this.outerClz = outerClz;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		outerClz.list.addContact(true);
	}

	final OpportunityContactAddClick outerClz;
}
