/*
 * Handles each page response of VisitRecordListInObject.loadRecords. It stops the refresh
 * indicator, stores the response, replaces items on page 1 or appends on later pages, and sets the
 * adapter state.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.content.Context;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecords;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class VisitRecordListLoadCallback extends ResultHandler {


    final VisitRecordListInObject listInObject;

    VisitRecordListLoadCallback(VisitRecordListInObject listInObject, Context context) {
        super(context);
        this.listInObject = listInObject;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        listInObject.listView.onRefreshComplete();
        listInObject.records = (JsonVisitRecords) jsonElement;
        if(listInObject.page==1){
            listInObject.items.clear();
            listInObject.items.addAll(listInObject.records.getList());
        }else{
            listInObject.items.addAll(listInObject.records.getList());
        }
        // Adapter state follows the page size of 20 in loadRecords: 3 when items is empty, 0 after
        // a full page, and 2 after a shorter one. For example, 7 records on page 2 after 20 on
        // page 1 gives state 2.
        if(listInObject.items.size()==0){
            listInObject.adapter.setState(3);
        }else if(listInObject.records.getList().size()==20){
            listInObject.adapter.setState(0);
        }else if(listInObject.records.getList().size()<20){
            listInObject.adapter.setState(2);
        }


    }

    @Override
    protected void onErrorHandled() {
        listInObject.listView.onRefreshComplete();
        listInObject.adapter.setState(4);
        // Undoes the increment made in loadRecords, so the next refresh requests the failed page
        // again.
        listInObject.page--;
    }
}
