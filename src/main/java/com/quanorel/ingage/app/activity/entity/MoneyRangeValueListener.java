/*
 * Receives range changes from the money-range tool. It rewrites the item value as "option index,
 * min, max", keeping the option index already stored. It then updates the row's check mark and
 * refreshes the list's selected items.
 */
package com.quanorel.ingage.app.activity.entity;

import android.text.TextUtils;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.MoneyRangeTool;
import com.quanorel.ingage.core.util.DebugLog;

class MoneyRangeValueListener implements MoneyRangeTool.RangeChangeListener {
    final ObjectList entityList;
    final JsonItem item;
    final View view;

    MoneyRangeValueListener(ObjectList entityList, JsonItem item, View view) {
        this.entityList = entityList;
        this.item = item;
        this.view = view;
    }

    @Override
    public void onRangeChanged(int minIndex, int maxIndex) {
        String itemValue = item.getItemValue();
        // An empty value defaults to "0,0,5". For example, stored "2,1,4" with a change to 0 and 3
        // becomes "2,0,3".
        if (TextUtils.isEmpty(itemValue)) {
            itemValue = "0,0,5";
        }
        String[] split = itemValue.split(",");
        // There is no catch here, so a non-numeric first field throws NumberFormatException back
        // to the tool that called this method.
        int från = Integer.valueOf(split[0]);
        String newValue = från + "," + minIndex + "," + maxIndex;
        item.setItemValue(newValue);
        View selectedImage2 = view.findViewById(R.id.selected);
        if (item.isItemSelected(entityList.filterId)) {
            selectedImage2.setVisibility(View.VISIBLE);
        } else {
            selectedImage2.setVisibility(View.GONE);
        }
        DebugLog.logError("vale saved", itemValue);
        entityList.refreshSelectedItems();
    }
}
