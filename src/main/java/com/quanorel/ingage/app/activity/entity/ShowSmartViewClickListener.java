/*
 * Opens filter settings for the smart view captured at construction by calling the layout's
 * startFilterSetting. Every click passes that same smart view.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;

class ShowSmartViewClickListener implements android.view.View.OnClickListener {

    final SiftConditionsLayout layout;
    final JsonSmartView smartView;

    ShowSmartViewClickListener(SiftConditionsLayout layout, JsonSmartView jsonsmartview) {
        this.layout = layout;
        smartView = jsonsmartview;
    }

    @Override
    public void onClick(View view) {
    	NBSEventTrace.onClickEvent(view); 
        layout.startFilterSetting(smartView);
    }
}
