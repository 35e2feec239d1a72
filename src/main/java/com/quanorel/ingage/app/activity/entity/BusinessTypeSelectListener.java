/*
 * Turns a pick in the account-type picker into startTransformation, passing the chosen id and the
 * label the picker holds for it.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.widget.IosUperLayout;

class BusinessTypeSelectListener implements IosUperLayout.OnItemSelectListener {
	final BusinessTypeCallback owner;
	BusinessTypeSelectListener(BusinessTypeCallback owner) {
		this.owner=owner;
	}


	@Override
	public void onItemSelected(long id) {
		String label = owner.entityShow.uperLayout.getLabel(id);
		owner.entityShow.startTransformation(id, label);
	}
}
