/*
 * Refreshes only the filter list of the current smart view from a response, leaving its items and
 * other fields as they are.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SmartViewFilterCallback extends ResultHandler {
    final ObjectList list;

    SmartViewFilterCallback(ObjectList objectList, Context context) {
        super(context);
        list = objectList;
    }

    @Override
    protected void onSuccess( JsonElement result) {
        JsonSmartView view = (JsonSmartView) result;
        // If no smart view has been loaded yet, the response is discarded rather than installed.
        if (list.smartView != null) {
            list.smartView.filters = view.filters;
        }
    }

    /**
     * On error the existing filters stay in place.
     */
    @Override
    protected void onErrorHandled() {
    }
}
