/*
 * Handles a tap on one checkbox row of a filter condition: it flips that entry's selected flag and
 * swaps its tick icon. It then rebuilds the condition's stored value from all selected entries and
 * updates the header tick. Finally it refreshes the selected panel when the layout asks for it and
 * notifies the layout's change listener. The selection lives in the shared JsonItem and
 * SiftConditionsLayout, so other handlers see it at once.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;
import com.quanorel.ingage.app.R;

class CheckboxClickListener implements View.OnClickListener {
    final SiftConditionsLayout layout;
    final JsonItem item;
    final View headerView;
    final long conditionId;
    final JsonSmartViewItemValue itemValue;

    CheckboxClickListener(SiftConditionsLayout siftConditionsLayout, JsonItem jsonItem, View view, long conditionId, JsonSmartViewItemValue jsonSmartViewItemValue) {
        this.layout = siftConditionsLayout;
        this.item = jsonItem;
        this.headerView = view;
        this.conditionId = conditionId;
        this.itemValue = jsonSmartViewItemValue;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Any exception ends the tap quietly, and steps already done stay applied.
        try {
            // With readOnly set, other selections are cleared first. The row list is taken as the
            // header's parent, so the header must sit directly inside a LinearLayout.
            if (this.layout.readOnly) {
                this.layout.clearOtherSelections(this.item, (LinearLayout) this.headerView.getParent(), this.conditionId);
            }
            this.itemValue.selected = !this.itemValue.selected;
            ImageView checkView = (ImageView) view.findViewById(R.id.selected);
            if (this.itemValue.selected) {
                checkView.setImageResource(R.drawable.box_tick);
            } else {
                checkView.setImageResource(R.drawable.send_sms_blank);
            }
            // Joins the ids of selected entries with commas, e.g. entries 3 and 8 selected gives
            // "3,8". With none selected the value ends up empty.
            StringBuffer sb = new StringBuffer();
            for (int j = 0; j < this.item.values.size(); j++) {
                JsonSmartViewItemValue entry = this.item.values.get(j);
                if (entry.selected) {
                    sb.append(sb.length() <= 0 ? "" : ",").append(entry.id);
                }
                // Runs once per entry, so the value and header tick are rewritten on each pass and
                // the last pass holds the full list.
                this.item.setItemValue(sb.toString());
                View view2 = this.headerView.findViewById(R.id.selected);
                if (this.item.isItemSelected(this.conditionId)) {
                    view2.setVisibility(View.VISIBLE);
                } else if (!this.layout.readOnly) {
                    view2.setVisibility(View.GONE);
                }
            }
            if (this.layout.refreshOnChange) {
                this.layout.refreshSelectedPanel(this.conditionId);
            }
            if (this.layout.changeListener != null) {
                this.layout.changeListener.onFilterChanged();
            }
        } catch (Exception e) {
        }
    }
}
