/*
 * Handles a tap on one option in a money-range condition's unit list. It copies the option's label
 * into the title row, and stores the option's index together with the slider's current start and
 * end as the condition value. It then collapses the list, shows the slider again and points it at
 * the chosen unit. Finally the header tick, selected panel and change listener are updated, as in
 * the other condition handlers.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;

class OptionSelectClickListener implements View.OnClickListener {
    final SiftConditionsLayout layout;
    final JsonItem item;
    final LinearLayout container;
    final long conditionId;
    final View titleView;
    final int position;
    final ImageView arrowView;
    final View headerView;

    OptionSelectClickListener(SiftConditionsLayout siftConditionsLayout, JsonItem jsonItem, LinearLayout linearLayout, long conditionId, View view, int position, ImageView imageView, View view2) {
        this.layout = siftConditionsLayout;
        this.item = jsonItem;
        this.container = linearLayout;
        this.conditionId = conditionId;
        this.titleView = view;
        this.position = position;
        this.arrowView = imageView;
        this.headerView = view2;
    }

    @Override
    public void onClick(View view) {
        int i;
        NBSEventTrace.onClickEvent(view);
        try {
            // With readOnly set, other selections are cleared before this one is written.
            if (this.layout.readOnly) {
                this.layout.clearOtherSelections(this.item, this.container, this.conditionId);
            }
            ((TextView) this.titleView.findViewById(R.id.text)).setText(((TextView) view.findViewById(R.id.text)).getText());
            // the first child is the title row, so options start at index 1
            String value = (this.position - 1) + "," + this.layout.moneyRangeTool.startIndex + "," + this.layout.moneyRangeTool.endIndex;
            // E.g. position 3 with the slider on 1..4 stores "2,1,4".
            this.item.setItemValue(value);
            LinearLayout itemView = (LinearLayout) view.getParent();
            i = 1;
            // The same collapse as the expand toggle: options from index 1 are hidden, and the
            // arrow and title background are reset.
            while (i < itemView.getChildCount()) {
                itemView.getChildAt(i).setVisibility(View.GONE);
                this.arrowView.setImageResource(R.drawable.money_open);
                this.titleView.setBackgroundColor(0);
                i++;
            }
            this.layout.moneyRangeTool.setVisibility(View.VISIBLE);
            View checkView = this.headerView.findViewById(R.id.selected);
            // Checked after the new value is stored, so the header tick reflects the chosen unit.
            if (this.item.isItemSelected(this.conditionId)) {
                checkView.setVisibility(View.VISIBLE);
            } else if (!this.layout.readOnly) {
                checkView.setVisibility(View.GONE);
            }
            // setValue gets the same index stored as the value's first part, which keeps the
            // slider and the stored unit in step.
            this.layout.moneyRangeTool.setValue(this.position - 1);
            this.layout.moneyRangeTool.findViews();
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
