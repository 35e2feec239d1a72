/*
 * Handles a work report lookup from a notice. An OK result is passed to the adapter's
 * openWorkReportDetail. A failed result has its scode looked up by name and shown as a toast, and
 * a null result or an error does nothing.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonWorkReportOne;
import com.quanorel.ingage.app.activity.notice.NoticeFragment.NoticeAdapter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * *工作报告的详情
 */
class NoticeWorkReportDetailCallback extends ResultHandler {
    final NoticeAdapter adapter;

    NoticeWorkReportDetailCallback(NoticeAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    protected void onSuccess(JsonElement je) {
        // A null reply is skipped with no message.
        if (je != null) {
            JsonWorkReportOne j = (JsonWorkReportOne) je;
            if (j.isResultOk()) {
                adapter.openWorkReportDetail(j);
            } else {
                String desc = StringResources.getStringByName(getContext(), j.scode);
                LabelUtils.makeLabelToast(getContext(), desc, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
