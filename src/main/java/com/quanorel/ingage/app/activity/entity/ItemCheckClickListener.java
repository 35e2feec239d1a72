/*
 * Handles a tap on one checkbox option in a multi-choice condition. It flips that value's selected
 * flag, swaps the checkbox image, and rebuilds the item's value as the comma-joined ids of all
 * selected values. Unlike the single-choice handlers, other values stay selected. It then syncs
 * the parent row's tick and optionally refreshes the panel and notifies the change listener.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;
import com.quanorel.ingage.app.R;

class ItemCheckClickListener implements View.OnClickListener {

    final SiftConditionsLayout layout;
    final JsonItem entryItem;
    final View rowView;
    final long smartViewId;
    final JsonSmartViewItemValue value;

    ItemCheckClickListener(SiftConditionsLayout layout, JsonItem jsonitem, View view, long l, JsonSmartViewItemValue jsonsmartviewitemvalue) {
        this.layout = layout;
        entryItem = jsonitem;
        rowView = view;
        smartViewId = l;
        value = jsonsmartviewitemvalue;
    }

    @Override
    public void onClick(View view) {
    	 NBSEventTrace.onClickEvent(view); 
        try {
            if (layout.readOnly)
                layout.clearOtherSelections(entryItem, (LinearLayout)rowView.getParent(), smartViewId);
            value.selected = !value.selected;
            ImageView imageview = (ImageView)view.findViewById(R.id.selected);
            if (value.selected)
                imageview.setImageResource(R.drawable.box_tick);
            else
                imageview.setImageResource(R.drawable.send_sms_blank);
            // For values with ids 3, 5 and 9 where 3 and 9 are selected, the buffer becomes "3,9".
            // With none selected, the item value is the empty string, not "0".
            StringBuffer stringbuffer = new StringBuffer();
            for (int i = 0; i < entryItem.values.size(); i++) {
                JsonSmartViewItemValue jsonsmartviewitemvalue = entryItem.values.get(i);
                if (jsonsmartviewitemvalue.selected)
                    stringbuffer.append(stringbuffer.length() > 0 ? "," : "").append(jsonsmartviewitemvalue.id);
                // setItemValue and the row tick update run inside the loop, once per value. Only
                // the last pass, which has the complete list, fixes the final state.
                entryItem.setItemValue(stringbuffer.toString());
                View view1 = rowView.findViewById(R.id.selected);
                // Outside readOnly mode the row tick is hidden when nothing is selected; in
                // readOnly mode it is left as it is.
                if (entryItem.isItemSelected(smartViewId))
                    view1.setVisibility(View.VISIBLE);
                else
                if (!layout.readOnly)
                    view1.setVisibility(View.GONE);
            }

            if (layout.refreshOnChange)
                layout.refreshSelectedPanel(smartViewId);
            if (layout.changeListener != null)
                layout.changeListener.onFilterChanged();
        }
        catch (Exception exception) {  }
    }

}
