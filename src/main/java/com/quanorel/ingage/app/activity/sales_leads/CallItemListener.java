/*
 * Dials the number chosen in the phone dialog. The clicked item's value is cast to String, so each
 * entry must carry its number as a String.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class CallItemListener implements BottomDialogNew.ItemClickListener {

	final CallClickListener callClickListener;

	CallItemListener(CallClickListener callClickListener) {
		this.callClickListener = callClickListener;
	}

	@Override
	public void onItemClick(Object value) {
		String phone = (String) value;
		IntentHelper.callNumber(callClickListener.leadMain, phone);
	}
}
