/*
 * Handles a tap on one choice of a single-choice condition and stores the tapped row's tag as the
 * value. Other rows lose their tick only when readOnly is off. With it on, clearOtherSelections
 * runs first and this loop leaves the row ticks alone. The header tick, selected panel and change
 * listener are then updated.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;

class SingleSelectClickListener implements View.OnClickListener {
    final SiftConditionsLayout layout;
    final JsonItem item;
    final LinearLayout container;
    final long conditionId;
    final View headerView;

    SingleSelectClickListener(SiftConditionsLayout siftConditionsLayout, JsonItem jsonItem, LinearLayout linearLayout, long conditionId, View view) {
        this.layout = siftConditionsLayout;
        this.item = jsonItem;
        this.container = linearLayout;
        this.conditionId = conditionId;
        this.headerView = view;
    }

    @Override
    public void onClick(View view) {
        int i;
        NBSEventTrace.onClickEvent(view);
        try {
            if (this.layout.readOnly) {
                this.layout.clearOtherSelections(this.item, this.container, this.conditionId);
            }
            LinearLayout itemView = (LinearLayout) view.getParent();
            i = 0;
            while (i < itemView.getChildCount()) {
                // Skipped entirely while readOnly is set, so ticks on other rows of this list stay
                // as they were.
                if (!this.layout.readOnly) {
                    itemView.getChildAt(i).findViewById(R.id.selected).setVisibility(View.GONE);
                }
                i++;
            }
            view.findViewById(R.id.selected).setVisibility(View.VISIBLE);
            // The tag must be a String; a null tag passes through the cast as null.
            this.item.setItemValue((String) view.getTag());
            View checkView = this.headerView.findViewById(R.id.selected);
            // Checked after the new value is stored, so the header tick matches it; readOnly keeps
            // an already shown tick visible.
            if (this.item.isItemSelected(this.conditionId)) {
                checkView.setVisibility(View.VISIBLE);
            } else if (!this.layout.readOnly) {
                checkView.setVisibility(View.GONE);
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
