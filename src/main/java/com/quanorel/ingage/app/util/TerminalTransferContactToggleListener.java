/*
 * Mirrors a checkbox into the shared params map under transferContact. A checked state puts "1",
 * and an unchecked state removes the key entirely, so nothing is sent.
 */
package com.quanorel.ingage.app.util;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import java.util.HashMap;

final class TerminalTransferContactToggleListener implements OnCheckedChangeListener {
	final HashMap params;
	
	TerminalTransferContactToggleListener(HashMap params) {
		this.params = params;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			params.put("transferContact", "1");
		} else {
			params.remove("transferContact");
		}
		
	}
}
