/*
 * Keeps a "transferContact" entry in the shared map in step with a check box: checking puts "1"
 * under the key and unchecking removes it.
 */
package com.quanorel.ingage.app.util;

import android.widget.CompoundButton;

import java.util.HashMap;

final class TransferContactCheckListener implements CompoundButton.OnCheckedChangeListener {
	final HashMap map;

	TransferContactCheckListener(HashMap map) {
		this.map = map;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean checked) {
		if(checked)
		{
			map.put("transferContact","1");
		}else{
			map.remove("transferContact");
		}
		
	}

}
