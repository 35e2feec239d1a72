/*
 * Handles one page of chart records for FMCGTemporaryVisit. A response with scode "0" marks
 * requestTag through putFlag. If the request was made for the user still selected, its entities,
 * users and accounts are merged into the visit and its ChartRecordAdapter. Any other scode is
 * shown as a toast.
 */
package com.quanorel.ingage.app.FMCG.performance;

import android.content.Context;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonChartFMCGEntity;
import com.quanorel.ingage.app.FMCG.actions.ChartRecordAdapter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class VisitLoadCallback extends ResultHandler {
    final FMCGTemporaryVisit visit;
    final String requestTag;
    final Url requestUrl;

    VisitLoadCallback(FMCGTemporaryVisit param, Context context, String tag,
            Url url) {
        super(context);
        visit = param;
        requestTag = tag;
        requestUrl = url;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        JsonChartFMCGEntity json = (JsonChartFMCGEntity) element;
        if ("0".equals(json.scode)) {
            visit.putFlag(requestTag);
            // Compares the selected user with the uid the request was sent with, so a late reply
            // for a previously selected user is dropped. The flag above is still set for that
            // reply.
            if ((visit.filterUser != null)
                    && (visit.filterUser.uid.equals(requestUrl.get("uid")))) {
                // Page 1 replaces the list; later pages append to it.
                if (visit.pageNumber == 1)
                    visit.titles.clear();
                visit.titles.addAll(json.entities);
                ((ChartRecordAdapter) visit.adapter).users.putAll(json.users);
                ((ChartRecordAdapter) visit.adapter).accounts.putAll(json.accounts);
                visit.adapter.updateState(true);
                // A reply of 5 or more entities sets state 0. Fewer sets state 2, or state 3 when
                // page 1 leaves nothing to show. For example, 3 entities on page 2 give state 2.
                if (json.entities.size() >= 5) {
                    visit.adapter.setState(0);
                } else if ((visit.titles.isEmpty()) && (visit.pageNumber == 1)) {
                    visit.adapter.setState(3);
                } else {
                    visit.adapter.setState(2);
                }
            }
        } else {
            // The scode is looked up as a string resource name to build the message.
            LabelUtils.makeLabelToast(visit,
                    StringResources.getStringByName(getContext(), json.scode),
                    0).show();
        }
    }

    @Override
    protected void onErrorHandled() {
        // A failed request steps pageNumber back by one and resets the adapter to state 0, the
        // same state set after a full page.
        visit.pageNumber--;
        visit.adapter.setState(0);
    }
}
