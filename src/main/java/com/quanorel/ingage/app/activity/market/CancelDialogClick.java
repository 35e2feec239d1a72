/*
 * Listener for the cancel choice of the delete dialog built by DeleteMarketClick; its only action
 * is reporting the click to NBSEventTrace.
 */
package com.quanorel.ingage.app.activity.market;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelDialogClick implements View.OnClickListener {

	final DeleteMarketClick	owner;

	CancelDialogClick(DeleteMarketClick owner){

		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		NBSEventTrace.onClickEvent(v);
	}

}
