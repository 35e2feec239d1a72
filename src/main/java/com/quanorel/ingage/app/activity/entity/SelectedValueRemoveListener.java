/*
 * Removes one picked option of a multi-value filter item from the selected-conditions strip. It
 * clears that option's flag and rebuilds the item's value from the options still marked selected.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;

class SelectedValueRemoveListener implements View.OnClickListener {
    final ObjectList list;
    final JsonItem item;
    final JsonSmartViewItemValue value;

    SelectedValueRemoveListener(ObjectList objectList, JsonSmartViewItemValue jsonSmartViewItemValue, JsonItem jsonItem) {
        list = objectList;
        value = jsonSmartViewItemValue;
        item = jsonItem;
    }

    @Override
    public void onClick( View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            // Like the other chip listeners, it acts only while the filter panel is visible, and
            // any exception is caught silently.
            if (list.screenArea.getVisibility() == View.VISIBLE) {
                String tag = (String) v.getTag();
                list.selectedViews.remove(tag);
                list.selectedContent.removeView(v);
                value.selected = false;
                // The value is rebuilt from scratch. For options with ids 3, 7 and 9 where only 3
                // and 9 remain selected, it gives "3,9". Commas go only between ids, and no
                // remaining selection gives "".
                String selectedValues = "";
                for (int i = 0; i < item.values.size(); i++) {
                    JsonSmartViewItemValue itemValue = item.values.get(i);
                    if (itemValue.selected) {
                        selectedValues = selectedValues + (selectedValues.length() <= 0 ? "" : ",") + itemValue.id;
                    }
                }
                item.setItemValue(selectedValues);
                list.refreshItemSelection(item);
            }
        } catch (Exception e) {
        }
    }
}
