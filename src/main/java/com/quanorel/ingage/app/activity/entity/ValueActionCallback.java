/*
 * Dismiss callback of the phone bottom dialog: it casts the passed object to a String and opens an
 * SMS to it through IntentHelper, with an empty second argument.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class ValueActionCallback implements BottomDialogNew.DismissListener {
	final ShowBottomDialogClickListener parent;
	
	ValueActionCallback(ShowBottomDialogClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onDismiss(Object ob) {
		String value = (String) ob;
		IntentHelper.sendSms(parent.main,
				value, "");
	}
}
