/*
 * Starts terminal creation for the type picked in the overlay layout. It reads the label by id and
 * passes true plus the refresh flag held by the TerminalTypeCallback that built this listener.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import com.quanorel.ingage.app.widget.IosUperLayout;

class TerminalTypeSelectListener implements IosUperLayout.OnItemSelectListener {
    TerminalTypeSelectListener(TerminalTypeCallback terminalTypeCallback) {
        this.owner = terminalTypeCallback;
    }

    final TerminalTypeCallback owner;

    @Override
    public void onItemSelected(long itemId) {
        String typeName = owner.list.overlayLayout.getLabel(itemId);
        owner.list.startCreateActivity(typeName, itemId, true, owner.refresh);
    }
}
