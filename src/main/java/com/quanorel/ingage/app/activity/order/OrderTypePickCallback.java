/*
 * Handles a choice in the type chooser: it looks up the label for the chosen id and opens order
 * creation with that name, the id and true.
 */
package com.quanorel.ingage.app.activity.order;

import com.quanorel.ingage.app.widget.IosUperLayout;

class OrderTypePickCallback implements IosUperLayout.OnItemSelectListener {
	final OrderTypeLoadCallback callback;

	OrderTypePickCallback(OrderTypeLoadCallback owner) {
		this.callback= owner;
	}

	@Override
	public void onItemSelected(long id) {
        String selectedType = callback.owner.typeChooserLayout.getLabel(id);
        callback.owner.openOrderCreate(selectedType, id, true);
	}
}
