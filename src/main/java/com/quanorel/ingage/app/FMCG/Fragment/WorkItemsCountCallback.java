/*
 * Stores the counter response on the fragment and redraws the grid so that tiles can show their
 * counts and colors.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Context;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonWorkItemsCount;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class WorkItemsCountCallback extends com.quanorel.ingage.core.activity.task.ResultHandler {
    final FmcgWorkFragment t;

    WorkItemsCountCallback(FmcgWorkFragment t, Context c) {
        super(c);
        this.t = t;
    }

    @Override
    protected void onErrorHandled() {

    }

    @Override
    protected void onSuccess(JsonElement json) {
        t.workItemsCount = (JsonWorkItemsCount) json;
        // The response is stored even when it is not OK, but the grid is refreshed only for an OK
        // result.
        if (t.workItemsCount.isResultOk()) {
            if (t.adapter != null) {
                t.adapter.notifyDataSetChanged();
            }
        }
    }
}
