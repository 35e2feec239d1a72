/*
 * While the box is checked, the map holds "transferOpportunity" mapped to "1"; unchecking removes
 * the entry instead of storing a false value.
 */
package com.quanorel.ingage.app.util;

import android.widget.CompoundButton;

import java.util.HashMap;

final class TransferOpportunityCheckListener implements CompoundButton.OnCheckedChangeListener {
	final HashMap map;

	TransferOpportunityCheckListener(HashMap map) {
		this.map = map;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean checked) {
		if(checked)
		{
			map.put("transferOpportunity","1");
		}else{
			map.remove("transferOpportunity");
		}
		
	}

}
