/*
 * Confirm choice of DeleteMarketClick's dialog: deletes the market shown on ObjectMarketHomePage
 * by passing its objectTitle id to deleteMarket.
 */
package com.quanorel.ingage.app.activity.market;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmDeleteClick implements View.OnClickListener {

	final DeleteMarketClick	owner;

	ConfirmDeleteClick(DeleteMarketClick owner){

		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		NBSEventTrace.onClickEvent(v);
		owner.page.deleteMarket(owner.page.objectTitle.id);
	}

}
