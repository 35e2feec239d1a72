/*
 * Opens filter settings for the smart view captured when the listener was made. This may differ
 * from list.smartView if that field has since been replaced.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;

class SmartViewItemClickListener implements View.OnClickListener {
    final ObjectList list;
    final JsonSmartView smartView;

    SmartViewItemClickListener(ObjectList objectList, JsonSmartView jsonSmartView) {
        list = objectList;
        smartView = jsonSmartView;
    }

    @Override
    public void onClick( View v) {
        NBSEventTrace.onClickEvent(v);
        list.openFilterSetting(smartView);
    }
}
