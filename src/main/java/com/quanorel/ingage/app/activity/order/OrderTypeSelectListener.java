/*
 * Does the same job as the pick callback but is bound straight to the list screen; the label and
 * id of the chosen item go to openOrderCreate with true.
 */
package com.quanorel.ingage.app.activity.order;

import com.quanorel.ingage.app.widget.IosUperLayout;

class OrderTypeSelectListener implements IosUperLayout.OnItemSelectListener{
	final OrderListForObject owner;

	OrderTypeSelectListener(OrderListForObject owner) {
		this.owner= owner;
	}

	@Override
	public void onItemSelected(long id) {
        String selectedType = owner.typeChooserLayout.getLabel(id);
        owner.openOrderCreate(selectedType, id, true);
	}
}
