/*
 * Applies one page of visit records to VisitWorkList. It first ends the pull-refresh indicator. On
 * an OK result it then replaces or extends the record list, sets the adapter's paging state,
 * updates the empty view and redraws the list.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.content.Context;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecords;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class VisitRecordsCallback extends ResultHandler {
    final VisitWorkList owner;
    final boolean refresh;

     VisitRecordsCallback(VisitWorkList visitworklist, Context context1, boolean flag) {
        super(context1);
        owner = visitworklist;
        refresh = flag;
    }

    @Override
    protected void onSuccess(JsonElement jsonelement) {
        JsonVisitRecords jsonvisitrecords = (JsonVisitRecords)jsonelement;
        owner.recordsListView.onRefreshComplete();
        if (jsonvisitrecords.isResultOk()) {
            // When refresh is true the old rows are cleared first; when it is false, this page is
            // appended after them.
            if (refresh)
                owner.recordItems.clear();
            // After appending, the state follows the page size. 20 rows set state 0, which
            // VisitWorkScrollListener needs before it loads more; 7 rows set state 2. An empty
            // page sets state 3 only when no rows are held at all; otherwise the state is left
            // unchanged.
            owner.recordItems.addAll(jsonvisitrecords.getList());
            // a full page of 20 records means more may follow
            if (jsonvisitrecords.getList().size() > 0 && jsonvisitrecords.getList().size() == 20)
                owner.recordsAdapter.setState(0);
            else
            if (jsonvisitrecords.getList().size() > 0 && jsonvisitrecords.getList().size() < 20)
                owner.recordsAdapter.setState(2);
            else
            if (owner.recordItems.size() == 0)
                owner.recordsAdapter.setState(3);
            owner.updateEmptyView();
            owner.recordsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
