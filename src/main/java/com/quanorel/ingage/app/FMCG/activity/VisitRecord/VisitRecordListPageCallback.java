/*
 * Handles the single response of VisitRecordListInObject.loadWorkReportRecords: it stops the
 * refresh indicator and adds the returned records to the shared items list.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.content.Context;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecords;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 工作报告使用
 */
class VisitRecordListPageCallback extends ResultHandler {


    final VisitRecordListInObject listInObject;

    VisitRecordListPageCallback(VisitRecordListInObject listInObject, Context context) {
        super(context);
        this.listInObject = listInObject;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        listInObject.listView.onRefreshComplete();
        listInObject.records = (JsonVisitRecords) jsonElement;
        // In work-report mode page stays 0, so this check fails and the records are appended to
        // items.
        if(listInObject.page==1){
            listInObject.items.clear();
            listInObject.items.addAll(listInObject.records.getList());
        }else{
            listInObject.items.addAll(listInObject.records.getList());
        }

        // State 2 is set unconditionally, since this mode never requests another page.
        listInObject.adapter.setState(2);

    }

    @Override
    protected void onErrorHandled() {
        // On error, only the refresh indicator stops; items, page and adapter state stay as they
        // were.
        listInObject.listView.onRefreshComplete();

    }
}
