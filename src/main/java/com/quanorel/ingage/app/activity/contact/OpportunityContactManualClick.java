/*
 * Popup entry that starts manual contact entry by calling addContact(false) on the list held by
 * the add click that created it.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpportunityContactManualClick implements View.OnClickListener {
	OpportunityContactManualClick(OpportunityContactAddClick outerClz) {
		this.outerClz = outerClz;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		outerClz.list.addContact(false);
	}

	final OpportunityContactAddClick outerClz;
}
