/*
 * Opens the value picker for one filter item. It passes the item, the tapped view and the layout
 * given at construction to the list's showFilterValues.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;

class ItemPickerClickListener implements View.OnClickListener {
    final ObjectList list;
    final  LinearLayout layout;
    final  JsonItem item;

    ItemPickerClickListener(ObjectList objectList, JsonItem jsonItem, LinearLayout linearLayout) {
        list = objectList;
        item = jsonItem;
        layout = linearLayout;
    }

    @Override
    public void onClick( View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            // Any exception from showFilterValues is caught and dropped, so a failed open gives
            // the user no feedback.
            list.showFilterValues(item, v, layout);
        } catch (Exception e) {
        }
    }
}
