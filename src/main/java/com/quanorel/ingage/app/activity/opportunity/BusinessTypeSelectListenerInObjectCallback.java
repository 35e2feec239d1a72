/*
 * Opens creation for the type the user picks. It reaches OpportunityListInObject through the
 * parent callback, reads the label for the chosen id from typeSelectLayout, and calls openCreate
 * with true.
 */
package com.quanorel.ingage.app.activity.opportunity;

import com.quanorel.ingage.app.widget.IosUperLayout;

class BusinessTypeSelectListenerInObjectCallback implements
		IosUperLayout.OnItemSelectListener {
    final BusinessTypeCallbackInObject parent;

    BusinessTypeSelectListenerInObjectCallback(BusinessTypeCallbackInObject parent) {
        this.parent = parent;
    }

	@Override
	public void onItemSelected(long id) {
		String label = parent.activity.typeSelectLayout.getLabel(id);
		parent.activity.openCreate(label, id, true);
	}
}
