/*
 * Mirrors a check box into the shared map: checked stores "1" under "transferContract" and
 * unchecked removes that key, so the key's presence is the flag.
 */
package com.quanorel.ingage.app.util;

import android.widget.CompoundButton;

import java.util.HashMap;

final class TransferContractCheckListener implements CompoundButton.OnCheckedChangeListener {
	final HashMap map;

	TransferContractCheckListener(HashMap map) {
		this.map = map;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean checked) {
		if(checked)
		{
			map.put("transferContract","1");
		}else{
			map.remove("transferContract");
		}
		
	}

}
