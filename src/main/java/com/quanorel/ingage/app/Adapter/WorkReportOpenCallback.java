/*
 * Handles the work-report reply that AtCommentAdapter.openWorkReport starts. A successful result
 * is handed to the MentionsList activity to open. A failed one shows a short toast whose text is
 * looked up by the result's scode, and a null result does nothing.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonWorkReportOne;
import com.quanorel.ingage.app.activity.notice.MentionsList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class WorkReportOpenCallback extends ResultHandler {
    final AtCommentAdapter adapter;

    WorkReportOpenCallback(AtCommentAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    protected void onErrorHandled() {

    }

    @Override
    protected void onSuccess(JsonElement result) {
        if (result != null) {
            JsonWorkReportOne json = (JsonWorkReportOne) result;
            // The adapter's context is cast to MentionsList, so this callback works only when the
            // list is hosted in that activity.
            if (json.isResultOk()) {
                ((MentionsList) adapter.context).openWorkReport(json);
            } else {
                LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), json.scode), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
