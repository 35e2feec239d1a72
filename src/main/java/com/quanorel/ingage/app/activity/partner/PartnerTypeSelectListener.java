/*
 * When a partner type is picked, looks up its label in typePicker and starts partner creation with
 * that label and key.
 */
package com.quanorel.ingage.app.activity.partner;

import com.quanorel.ingage.app.widget.IosUperLayout;

class PartnerTypeSelectListener implements IosUperLayout.OnItemSelectListener {

	final PartnerListForObject partnerList;

	PartnerTypeSelectListener(PartnerListForObject list) {
		partnerList = list;
	}

	@Override
	public void onItemSelected(long key) {
		String label = partnerList.typePicker.getLabel(key);
		partnerList.startCreate(label, key, true);
	}

}
