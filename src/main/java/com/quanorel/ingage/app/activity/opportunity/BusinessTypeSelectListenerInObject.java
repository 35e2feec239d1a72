/*
 * Reacts to a pick in OpportunityListInObject's type picker by looking up the item's label by id
 * and opening creation with that type.
 */
package com.quanorel.ingage.app.activity.opportunity;

import com.quanorel.ingage.app.widget.IosUperLayout;

class BusinessTypeSelectListenerInObject implements
		IosUperLayout.OnItemSelectListener {
	final OpportunityListInObject activity;

	BusinessTypeSelectListenerInObject(OpportunityListInObject activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(long id) {
		// Requires typeSelectLayout to be assigned before any selection arrives.
		String label = activity.typeSelectLayout.getLabel(id);
		activity.openCreate(label, id, true);
	}
}
