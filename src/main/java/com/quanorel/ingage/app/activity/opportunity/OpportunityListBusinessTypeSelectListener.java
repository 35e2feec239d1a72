/*
 * Starts opportunity creation for the business type the user picks. It reads the label for the
 * chosen id from the parent callback's list.upperLayout and calls startCreate with true.
 */
package com.quanorel.ingage.app.activity.opportunity;

import com.quanorel.ingage.app.widget.IosUperLayout;

class OpportunityListBusinessTypeSelectListener implements
		IosUperLayout.OnItemSelectListener {
    final BusinessTypeCallback parent;

    OpportunityListBusinessTypeSelectListener(BusinessTypeCallback parent) {
        this.parent = parent;
    }

	@Override
	public void onItemSelected(long id) {
		String label = parent.list.upperLayout.getLabel(id);
		parent.list.startCreate(label, id, true);
	}
}
