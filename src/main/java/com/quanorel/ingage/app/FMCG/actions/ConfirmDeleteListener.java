/*
 * Confirms deletion of an inventory row shown inside VisitMain. It removes the holder's item from
 * the adapter's list, redraws the list and asks VisitMain to update its inventory ids; if the item
 * was the last one, the inventory fragment is refreshed first.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;

class ConfirmDeleteListener implements View.OnClickListener{
	final InventoryAdapter.ItemViewHolder holder;
	
	ConfirmDeleteListener(final InventoryAdapter.ItemViewHolder holder){
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (holder.adapter.items10.size() == 1) {
			((VisitMain) holder.adapter.context).inventoryFragment.refresh(); 
		}
		holder.adapter.items10.remove(holder.item);
		holder.adapter.notifyDataSetChanged();
		((VisitMain)holder.adapter.context).updateInventoryIds();
	}
}
