/*
 * Applies the filter when the confirm button is tapped. If a smart view is present, it saves the
 * view and the layout's selected ids, then asks the smart view for conditions under smartViewId.
 * In every case it calls actionListener.onShow when a listener is set and hides the layout.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;

class ConditionsConfirmClickListener implements View.OnClickListener {

    final SiftConditionsLayout layout;
    final JsonSmartView smartView;
    final long smartViewId;

    ConditionsConfirmClickListener(SiftConditionsLayout layout, JsonSmartView jsonsmartview, long l) {
        this.layout = layout;
        smartView = jsonsmartview;
        smartViewId = l;
    }

    @Override
    public void onClick(View view) {
    	NBSEventTrace.onClickEvent(view); 
        if (smartView != null) {
            layout.saveSmartView();
            layout.saveSelectedIds(layout.selectedIds);
            smartView.getConditions(smartViewId);
        }
        if (layout.actionListener != null)
            layout.actionListener.onShow();
        layout.setVisibility(View.GONE);
    }
}
