/*
 * Opens opportunity creation for the type picked in the upperLayout chooser, reading its label
 * back by id and passing true as the last argument.
 */
package com.quanorel.ingage.app.activity.account;

import com.quanorel.ingage.app.widget.IosUperLayout;

class OpportunityTypeSelectListener implements IosUperLayout.OnItemSelectListener {

    final OpportunityTypeCallback parent;

    OpportunityTypeSelectListener(OpportunityTypeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(long id) {
        String typeName = parent.account.upperLayout.getLabel(id);
        parent.account.createOpportunity(typeName, id, true);
    }
}
