/*
 * Records a tick in a CompanySelectAdapter row on that row's JsonCompany, then passes the
 * adapter's new selection state to CompanySelectAdapter's static listener, if one is set.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.quanorel.ingage.app.JsonElement.JsonCompany;
import com.quanorel.ingage.app.activity.bigData.CompanySelectAdapter.CompanySelectViewHolder;

class PagerItemCheckListener implements OnCheckedChangeListener {

	final CompanySelectViewHolder holder;

	final JsonCompany company;

	PagerItemCheckListener(CompanySelectViewHolder holder, JsonCompany company) {
		this.holder = holder;
		this.company = company;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// This must come before getSelectionState reads the items, otherwise the listener would
		// get the state from before the tick.
		company.isSelect = isChecked;

		int selectionState = holder.adapter.getSelectionState();

		if (CompanySelectAdapter.selectionListener != null) {
			CompanySelectAdapter.selectionListener
					.onSelectionChanged(selectionState);
		}
	}
}
