/*
 * Removes one chosen value's tag from the selected-items panel of a multi-choice condition and
 * deselects that value. It then rewrites the item's value from the values still selected and has
 * the layout refresh the item.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;

class ValueRemoveClickListener implements View.OnClickListener {

    final SiftConditionsLayout layout;
    final JsonSmartViewItemValue value;
    final JsonItem entryItem;
    final long smartViewId;

    ValueRemoveClickListener(SiftConditionsLayout layout, JsonSmartViewItemValue jsonsmartviewitemvalue, JsonItem jsonitem, long l) {
        this.layout = layout;
        value = jsonsmartviewitemvalue;
        entryItem = jsonitem;
        smartViewId = l;
    }

    @Override
    public void onClick(View view) {
    	 NBSEventTrace.onClickEvent(view); 
        try {
            // Nothing happens unless the layout is shown.
            if (layout.shown) {
                String s = (String)view.getTag();
                layout.selectedViews.remove(s);
                layout.selectedItemsLayout.removeView(view);
                value.selected = false;
                String joined = "";
                int i = 0;
                String result;
                // Rebuilds the comma list from the remaining selections. With 3, 5 and 9 selected
                // and 5 removed, result becomes "3,9". If nothing remains selected, result stays
                // the empty string.
                do {
                    result = joined;
                    if (i >= entryItem.values.size())
                        break;
                    JsonSmartViewItemValue jsonsmartviewitemvalue = entryItem.values.get(i);
                    result = joined;
                    if (jsonsmartviewitemvalue.selected)
                        result = (new StringBuilder()).append(joined).append(joined.length() > 0 ? "," : "").append(jsonsmartviewitemvalue.id).toString();
                    i++;
                    joined = result;
                } while (true);
                // result holds the complete list here because the break leaves the loop right
                // after copying the final joined string into it.
                entryItem.setItemValue(result);
                layout.refreshItemSelection(entryItem, smartViewId);
            }
        }
        catch (Exception exception) {  }
    }

}
