/*
 * Records a tick in a CompanyConvertSelectAdapter row on that row's JsonCompany, then passes the
 * adapter's new selection state to the adapter's static listener, if one is set.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.quanorel.ingage.app.JsonElement.JsonCompany;
import com.quanorel.ingage.app.activity.bigData.CompanyConvertSelectAdapter.CompanyItemHolder;

class ItemCheckChangeListener implements OnCheckedChangeListener {

	final CompanyItemHolder holder;

	final JsonCompany company;

	ItemCheckChangeListener(CompanyItemHolder holder, JsonCompany company) {
		this.holder = holder;
		this.company = company;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// This must come before getSelectionState, which reads isSelect from the items; reversing
		// the order would report the old state.
		company.isSelect = isChecked;

		int selectionState = holder.adapter.getSelectionState();

		if (CompanyConvertSelectAdapter.selectionListener != null) {
			CompanyConvertSelectAdapter.selectionListener
					.onSelectionChanged(selectionState);
		}
	}
}
