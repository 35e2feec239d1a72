/*
 * Pull-to-refresh hook for the visit record list. It reloads with refresh set to true, so the
 * callback clears the existing rows before adding the new page.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import com.quanorel.ingage.core.widget.ManualListView;

class VisitWorkLoadMoreListener implements ManualListView.OnRefreshListener {
    final VisitWorkList owner;

    VisitWorkLoadMoreListener(VisitWorkList visitworklist) {
        owner = visitworklist;
    }

    @Override
    public void onRefresh() {
        owner.loadRecords(true);
    }
}
