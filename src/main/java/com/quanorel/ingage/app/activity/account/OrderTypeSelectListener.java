/*
 * Opens order creation for the type picked in the chooser, using the label upperLayout holds for
 * that id.
 */
package com.quanorel.ingage.app.activity.account;

import com.quanorel.ingage.app.widget.IosUperLayout;

class OrderTypeSelectListener implements IosUperLayout.OnItemSelectListener {

    final OrderTypeCallback parent;

    OrderTypeSelectListener(OrderTypeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(long id) {
        String typeName = parent.account.upperLayout.getLabel(id);
        parent.account.openOrderCreate(typeName, id, true);
    }
}
