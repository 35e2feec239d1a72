/*
 * Item callback of the phone bottom dialog: it casts the chosen object to a String and calls that
 * number through IntentHelper, using the owning ObjectMain as context.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class ValueSelectCallback implements BottomDialogNew.ItemClickListener {
	final ShowBottomDialogClickListener parent;
	
	ValueSelectCallback(ShowBottomDialogClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onItemClick(Object ob) {
		String value = (String) ob;
		IntentHelper.callNumber(
				parent.main, value);
	}
}
