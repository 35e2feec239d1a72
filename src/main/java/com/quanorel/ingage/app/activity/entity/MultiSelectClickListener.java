/*
 * Handles a tap on one entry of a multi-select filter condition whose first entry means "all".
 * Selecting "all" unticks every other entry, and selecting any other entry unticks "all".
 * Unticking the last other entry ticks "all" again, so after any tap at least one entry is ticked.
 * Model flags in item.values and tick icons in the parent row list are matched by index, so the
 * rows must be in the same order as the values. The condition value is then rebuilt from the
 * selected ids, and the layout is refreshed and notified.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;
import com.quanorel.ingage.app.R;

class MultiSelectClickListener implements View.OnClickListener {
    final SiftConditionsLayout layout;
    final JsonItem item;
    final LinearLayout container;
    final long conditionId;
    final JsonSmartViewItemValue itemValue;
    final View headerView;

    MultiSelectClickListener(SiftConditionsLayout siftConditionsLayout, JsonItem jsonItem, LinearLayout linearLayout, long conditionId, JsonSmartViewItemValue jsonSmartViewItemValue, View view) {
        this.layout = siftConditionsLayout;
        this.item = jsonItem;
        this.container = linearLayout;
        this.conditionId = conditionId;
        this.itemValue = jsonSmartViewItemValue;
        this.headerView = view;
    }

    @Override
    public void onClick(View view) {
        int j;
        NBSEventTrace.onClickEvent(view);
        // No catch wraps this handler, so a failed cast or a missing row throws to the caller.
        if (this.layout.readOnly) {
            this.layout.clearOtherSelections(this.item, this.container, this.conditionId);
        }
        LinearLayout parent = (LinearLayout) view.getParent();
        // The position in the parent decides the role: 0 is the "all" entry, and anything else is
        // a single option.
        int index = parent.indexOfChild(view);
        // the first entry stands for "all" and cannot be unticked by itself
        if (index != 0 || !this.itemValue.selected) {
            // A tap on an already ticked "all" entry skips this whole block, so the value, panel
            // and listener are left untouched.
            this.itemValue.selected = !this.itemValue.selected;
            if (this.itemValue.selected) {
                // The tick view is made visible here and gets its image after the branches below.
                view.findViewById(R.id.selected).setVisibility(View.VISIBLE);
                if (index == 0) {
                    // Options from index 1 are cleared in the model, then each row's icon is reset
                    // to blank; the second loop expects one value per child row.
                    for (j = 1; j < this.item.values.size(); j++) {
                        this.item.values.get(j).selected = false;
                    }
                    for (j = 1; j < parent.getChildCount(); j++) {
                        ((ImageView) parent.getChildAt(j).findViewById(R.id.selected)).setImageResource(R.drawable.send_sms_blank);
                        this.item.values.get(j).selected = false;
                    }
                } else {
                    ((ImageView) parent.getChildAt(0).findViewById(R.id.selected)).setImageResource(R.drawable.send_sms_blank);
                    this.item.values.get(0).selected = false;
                }
            } else {
                if (index != 0) {
                    boolean anySelected = false;
                    // E.g. with options 1 and 2 both now unticked, anySelected stays false and
                    // "all" is ticked again.
                    for (j = 1; j < this.item.values.size(); j++) {
                        anySelected = anySelected || this.item.values.get(j).selected;
                    }
                    if (!anySelected) {
                        ((ImageView) parent.getChildAt(0).findViewById(R.id.selected)).setImageResource(R.drawable.box_tick);
                        this.item.values.get(0).selected = true;
                    }
                }
            }
            ImageView checkView = (ImageView) view.findViewById(R.id.selected);
            if (this.itemValue.selected) {
                checkView.setImageResource(R.drawable.box_tick);
            } else {
                checkView.setImageResource(R.drawable.send_sms_blank);
            }
            String value = "";
            // Joins selected ids with commas, e.g. ids 4 and 6 give "4,6". The value and header
            // tick are rewritten after each entry, so the last pass holds the full list.
            for (j = 0; j < this.item.values.size(); j++) {
                JsonSmartViewItemValue entry = this.item.values.get(j);
                if (entry.selected) {
                    value = value + (value.length() <= 0 ? "" : ",") + entry.id;
                }
                this.item.setItemValue(value);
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
        }
    }
}
