/*
 * Selects a condition item in the sift panel when its view is tapped, and leaves the selection
 * work itself to the layout's selectItem.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;

class SiftSmartViewItemClickListener implements View.OnClickListener {

    final SiftConditionsLayout layout;
    final boolean singleSelection;
    final JsonSmartView smartView;
    final JsonItem entryItem;
    final long smartViewId;

    SiftSmartViewItemClickListener(SiftConditionsLayout layout, boolean singleSelection, JsonSmartView jsonsmartview, JsonItem jsonitem, long l) {
        this.layout = layout;
        this.singleSelection = singleSelection;
        smartView = jsonsmartview;
        entryItem = jsonitem;
        smartViewId = l;
    }

    @Override
    public void onClick(View view) {
    	NBSEventTrace.onClickEvent(view); 
        try {
            // In single-selection mode, the smart view first clears every other item's values and
            // the change listener is notified at once, before selectItem runs. In multi-selection
            // mode this handler makes no listener call.
            if (singleSelection) {
                smartView.clearOtherValues(entryItem, smartViewId);
                if (layout.changeListener != null)
                    layout.changeListener.onFilterChanged();
            }
            layout.selectItem(entryItem, view, smartViewId, smartView);
        }
        catch (Exception exception) { }
    }
}
