/*
 * Stores the smart view returned for an EntityList and shows the given view only when the list
 * type is 0.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SmartViewLoadCallback extends ResultHandler {
    final EntityList list;
    final View view;


    SmartViewLoadCallback(EntityList list, Context context, View view) {
        super(context);
        this.list = list;
        this.view = view;
    }


    @Override
    protected void onSuccess(JsonElement result) {
        list.smartView = (JsonSmartView) result;
        if (list.listType == 0) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On error nothing changes: smartView keeps its old value and the view keeps its visibility.
     */
    @Override
    protected void onErrorHandled() {

    }
}
