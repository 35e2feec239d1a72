/*
 * Pull-to-refresh handler for the terminal list: it calls loadChildTerminals(true), while the
 * scroll listener's end-of-list load passes false.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import com.quanorel.ingage.core.widget.ManualListView;

class TerminalListLoadMoreListener implements ManualListView.OnRefreshListener {
    TerminalListLoadMoreListener(ObjectInAgentTerminalList objectInAgentTerminalList) {
        this.list = objectInAgentTerminalList;
    }

    final ObjectInAgentTerminalList list;

    @Override
    public void onRefresh() {
        list.loadChildTerminals(true);
    }
}
