/*
 * Handles the cancel button of the inventory delete dialog; a click only reports the event to the
 * click tracer and leaves the item in the list.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelDeleteListener implements View.OnClickListener{
	final InventoryAdapter.ItemViewHolder holder;
	
	CancelDeleteListener(final InventoryAdapter.ItemViewHolder holder){
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
	}
}
