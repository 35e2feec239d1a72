/*
 * Creates an opportunity of the type picked in AgentMain's upper layout, reading the label back by
 * id and passing true, where OpportunityTypeCallback's automatic paths pass false.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import com.quanorel.ingage.app.widget.IosUperLayout;

class OpportunityTypeSelectListener implements IosUperLayout.OnItemSelectListener {
    OpportunityTypeSelectListener(OpportunityTypeCallback opportunityTypeCallback) {
        this.owner = opportunityTypeCallback;
    }

    final OpportunityTypeCallback owner;

    @Override
    public void onItemSelected(long itemId) {
        String name = owner.agentMain.upperLayout.getLabel(itemId);
        owner.agentMain.createOpportunity(name, itemId, true);
    }
}
