/*
 * Resets a filter to empty when the reset button is tapped. The constructor captures every
 * argument needed to rebuild the panel. On click, the smart view's values are cleared and the
 * panel is redrawn with those same arguments, skipping the layout's init step.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;

import java.util.ArrayList;

class ConditionsResetClickListener implements View.OnClickListener {

    final SiftConditionsLayout layout;
    final JsonSmartView smartView;
    final Context context;
    final ArrayList ids;
    final boolean readOnly;
    final int position;
    final long smartViewId;
    final boolean disableEmptySelection;

    ConditionsResetClickListener(SiftConditionsLayout layout, JsonSmartView jsonsmartview, Context context, ArrayList arraylist, boolean readOnly, int i, long l, boolean disableEmptySelection) {
        this.layout = layout;
        smartView = jsonsmartview;
        this.context = context;
        ids = arraylist;
        this.readOnly = readOnly;
        position = i;
        smartViewId = l;
        this.disableEmptySelection = disableEmptySelection;
    }

    @Override
    public void onClick(View view) {
    	NBSEventTrace.onClickEvent(view); 
        // onHide is called even when there is no smart view to reset.
        if (layout.actionListener != null)
            layout.actionListener.onHide();
        if (smartView != null) {
            // Clearing comes before showFilterWithoutInit, so the rebuilt panel is drawn from the
            // emptied values.
            smartView.clearValues(0L);
            layout.showFilterWithoutInit(context, smartView, ids, readOnly, position, smartViewId, disableEmptySelection);
        }
    }
}
