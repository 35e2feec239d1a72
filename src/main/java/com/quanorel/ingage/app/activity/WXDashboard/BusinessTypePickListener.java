/*
 * Takes a selection from the picker that BusinessTypeCallback filled, reads the label for the
 * chosen id through the callback's activity, and opens account creation with that label, the id
 * and true.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import com.quanorel.ingage.app.widget.IosUperLayout;

class BusinessTypePickListener implements IosUperLayout.OnItemSelectListener {
    final BusinessTypeCallback parent;

    BusinessTypePickListener(BusinessTypeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(long id) {
        String showName = parent.account.typeLayout.getLabel(id);
        parent.account.openAccountCreate(showName, id, true);
    }
}
