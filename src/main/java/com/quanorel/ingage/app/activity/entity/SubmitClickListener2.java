package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitClickListener2 implements View.OnClickListener {
	final ObjectList list;

	SubmitClickListener2(ObjectList list) {
		this.list = list;
	}

	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		try {
			// Saved conditions are pushed into the views before they are read back into
			// list.conditions.
			if (this.list.conditionChooser != null) {
				this.list.saveConditions();
				this.list.updateConditionViews();
			}
			this.list.conditionChooser.getConditions(this.list.conditions);
			this.list.resetFilterTab();
			this.list.hideFilterLayout();
			// The first holder is emptied and redrawn before reload(), so old rows do not stay
			// visible while new data loads.
			this.list.itemHolders.get(0).items.clear();
			this.list.itemHolders.get(0).listAdapter.notifyDataSetChanged();
			this.list.reload();
		} catch (Exception e) {
		}
	}
}
