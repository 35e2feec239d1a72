/*
 * Handles a smart-view response for EntityList. The result is stored whether or not it is ok. When
 * it is ok, the title is updated first and then the data is loaded. Otherwise a toast shows the
 * string resource named by the result's scode.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SmartViewResultCallback extends ResultHandler {
    final EntityList list;

    SmartViewResultCallback(EntityList list, Context context) {
        super(context);
        this.list = list;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        list.smartView = (JsonSmartView) result;
        if (list.smartView.isResultOk()) {
            list.updateTitle();
            list.loadData();
        } else {
            LabelUtils.makeToast(getContext(), StringResources.getStringByName(getContext(), list.smartView.scode), 0).show();
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
