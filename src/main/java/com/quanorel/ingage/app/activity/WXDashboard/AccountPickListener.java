/*
 * Listener for the type picker: on a selection it reads the label for the chosen id from
 * typeLayout and opens account creation with that name, the id and true.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import com.quanorel.ingage.app.widget.IosUperLayout;

class AccountPickListener implements IosUperLayout.OnItemSelectListener {
    final WxCustomizeAccount account;

    AccountPickListener(WxCustomizeAccount context) {
        account = context;
    }

    @Override
    public void onItemSelected(long id) {
        String showName = account.typeLayout.getLabel(id);
        account.openAccountCreate(showName, id, true);
    }
}
