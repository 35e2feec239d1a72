/*
 * Handles a tap on one choice of a single-choice filter condition: it hides the tick on every row
 * of the list, shows it on the tapped row and stores that row's tag as the condition value. It
 * then syncs the header tick, refreshes the selected panel when the layout asks, and notifies the
 * change listener.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;

class SiftItemClickListener implements View.OnClickListener {
    final SiftConditionsLayout layout;
    final JsonItem item;
    final LinearLayout container;
    final long conditionId;
    final View headerView;

    SiftItemClickListener(SiftConditionsLayout siftConditionsLayout, JsonItem jsonItem, LinearLayout linearLayout, long conditionId, View view) {
        this.layout = siftConditionsLayout;
        this.item = jsonItem;
        this.container = linearLayout;
        this.conditionId = conditionId;
        this.headerView = view;
    }

    @Override
    public void onClick(View view) {
        int v;
        NBSEventTrace.onClickEvent(view);
        try {
            if (this.layout.readOnly) {
                this.layout.clearOtherSelections(this.item, this.container, this.conditionId);
            }
            // Every row, the tapped one included, is cleared whatever the readOnly flag, so
            // exactly one row shows a tick afterwards. Each row must contain a view with the id
            // selected, or the catch ends the tap part-way.
            LinearLayout itemLayout = (LinearLayout) view.getParent();
            v = 0;
            while (v < itemLayout.getChildCount()) {
                itemLayout.getChildAt(v).findViewById(R.id.selected).setVisibility(View.GONE);
                v++;
            }
            view.findViewById(R.id.selected).setVisibility(View.VISIBLE);
            // The tag must be a String; any other type throws ClassCastException after the ticks
            // have already changed.
            this.item.setItemValue((String) view.getTag());
            View checkView = this.headerView.findViewById(R.id.selected);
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
