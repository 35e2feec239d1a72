/*
 * Opens customized-record creation for the type picked in AgentMain's upper layout, passing its
 * label, its id, true, and the customize title and belong id AgentMain holds.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import com.quanorel.ingage.app.widget.IosUperLayout;

class AgentTypeSelectListener implements IosUperLayout.OnItemSelectListener {
    AgentTypeSelectListener(AgentMain agentMain) {
        this.agentMain = agentMain;
    }

    final AgentMain agentMain;

    @Override
    public void onItemSelected(long itemId) {
        String name = agentMain.upperLayout.getLabel(itemId);
        agentMain.openCustomizeCreate(name, itemId, true, agentMain.customizeTitle, agentMain.customizeBelongId);
    }
}
