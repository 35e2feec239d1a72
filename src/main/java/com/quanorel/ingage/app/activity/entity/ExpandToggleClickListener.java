/*
 * Toggles the option list of a money-range condition when its title row is tapped. The parent
 * LinearLayout holds the title at index 0 and options from index 1. Collapsing hides the options,
 * resets the arrow and title background, and shows the range slider; expanding does the reverse.
 * Afterwards it syncs the header tick and moves the slider to the unit stored in the item's value.
 */
package com.quanorel.ingage.app.activity.entity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;

class ExpandToggleClickListener implements View.OnClickListener {
    final SiftConditionsLayout layout;
    final ImageView arrowView;
    final View titleView;
    final View headerView;
    final JsonItem item;
    final long conditionId;

    ExpandToggleClickListener(SiftConditionsLayout siftConditionsLayout, ImageView imageView, View view, View view2, JsonItem jsonItem, long conditionId) {
        this.layout = siftConditionsLayout;
        this.arrowView = imageView;
        this.titleView = view;
        this.headerView = view2;
        this.item = jsonItem;
        this.conditionId = conditionId;
    }

    @Override
    public void onClick(View view) {
        int i;
        NBSEventTrace.onClickEvent(view);
        try {
            LinearLayout itemView = (LinearLayout) view.getParent();
            // Child 1's visibility decides the direction, so the row needs at least one option.
            // With none, getChildAt returns null and the catch ends the tap.
            if (itemView.getChildAt(1).getVisibility() == View.VISIBLE) {
                i = 1;
                while (i < itemView.getChildCount()) {
                    itemView.getChildAt(i).setVisibility(View.GONE);
                    this.arrowView.setImageResource(R.drawable.money_open);
                    this.titleView.setBackgroundColor(0);
                    i++;
                }
                this.layout.moneyRangeTool.setVisibility(View.VISIBLE);
            } else {
                i = 1;
                while (i < itemView.getChildCount()) {
                    itemView.getChildAt(i).setVisibility(View.VISIBLE);
                    this.arrowView.setImageResource(R.drawable.money_open_up);
                    this.titleView.setBackgroundColor(Color.parseColor("#FFE1E8EE"));
                    i++;
                }
                this.layout.moneyRangeTool.setVisibility(View.GONE);
            }
            // The header tick follows isItemSelected; while readOnly is set it is never hidden
            // here.
            View checkView = this.headerView.findViewById(R.id.selected);
            if (this.item.isItemSelected(this.conditionId)) {
                checkView.setVisibility(View.VISIBLE);
            } else if (!this.layout.readOnly) {
                checkView.setVisibility(View.GONE);
            }
            // Only the first comma-separated part is read, e.g. "2,1,4" sets the slider to 2. An
            // empty value falls back to the default, giving 0.
            String value = this.item.getItemValue();
            if (TextUtils.isEmpty(value)) {
                value = "0,0,5";
            }
            int initIndex = Integer.valueOf(value.split(",")[0]);
            this.layout.moneyRangeTool.setValue(initIndex);
        } catch (Exception e) {
        }
    }
}
