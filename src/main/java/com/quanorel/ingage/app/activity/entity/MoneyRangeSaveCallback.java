/*
 * Saves a new range from the money range slider into the condition's value, keeping its first part
 * and replacing the min and max indexes. It then syncs the header tick, refreshes the selected
 * panel when the layout asks, and notifies the change listener.
 */
package com.quanorel.ingage.app.activity.entity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.MoneyRangeTool;
import com.quanorel.ingage.core.util.DebugLog;

class MoneyRangeSaveCallback implements MoneyRangeTool.RangeChangeListener {
    final SiftConditionsLayout layout;
    final JsonItem item;
    final LinearLayout container;
    final long conditionId;
    final View headerView;

    MoneyRangeSaveCallback(SiftConditionsLayout siftConditionsLayout, JsonItem jsonItem, LinearLayout linearLayout, long conditionId, View view) {
        this.layout = siftConditionsLayout;
        this.item = jsonItem;
        this.container = linearLayout;
        this.conditionId = conditionId;
        this.headerView = view;
    }

    @Override
    public void onRangeChanged(int minIndex, int maxIndex) {
        if (this.layout.readOnly) {
            this.layout.clearOtherSelections(this.item, this.container, this.conditionId);
        }
        // An empty value falls back to the default, so the first part can still be parsed. A
        // non-numeric first part throws, and with no catch here the exception leaves this
        // callback.
        String value = this.item.getItemValue();
        if (TextUtils.isEmpty(value)) {
            value = "0,0,5";
        }
        // stored as "unit,min,max"; the unit part is kept
        String newValue = Integer.valueOf(value.split(",")[0]).intValue() + "," + minIndex + "," + maxIndex;
        // E.g. "3,0,5" with min 1 and max 4 becomes "3,1,4"; an empty value gives "0,1,4".
        this.item.setItemValue(newValue);
        View imageView = this.headerView.findViewById(R.id.selected);
        // Checked after setItemValue, so the header tick reflects the new range.
        if (this.item.isItemSelected(this.conditionId)) {
            imageView.setVisibility(View.VISIBLE);
        } else if (!this.layout.readOnly) {
            imageView.setVisibility(View.GONE);
        }
        DebugLog.logError("value saved", value);
        if (this.layout.refreshOnChange) {
            this.layout.refreshSelectedPanel(this.conditionId);
        }
        if (this.layout.changeListener != null) {
            this.layout.changeListener.onFilterChanged();
        }
    }
}
