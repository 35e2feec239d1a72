package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import com.quanorel.ingage.core.widget.ManualListView;

/**
 * A refresh requests the next page, not page 1, and its results are appended to the list.
 */
class VisitRecordListRefreshListener implements ManualListView.OnRefreshListener {

    final VisitRecordListInObject listInObject;

    VisitRecordListRefreshListener(VisitRecordListInObject listInObject) {
        this.listInObject = listInObject;
    }

    @Override
    public void onRefresh() {
        listInObject.loadRecords();
    }
}
