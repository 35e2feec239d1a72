package com.quanorel.ingage.app.activity.partner;

import com.quanorel.ingage.app.widget.IosUperLayout;

class PartnerLoadListener implements IosUperLayout.OnItemSelectListener {

	final PartnerListForObject partnerList;

	PartnerLoadListener(PartnerListForObject jsonContactList) {
		partnerList = jsonContactList;
	}

	@Override
	public void onItemSelected(long key) {
		// The label is looked up first so loadData gets both the picker's label and its key.
		String label = partnerList.typePicker.getLabel(key);
		partnerList.startCreate(label, key, true);
	}

}
