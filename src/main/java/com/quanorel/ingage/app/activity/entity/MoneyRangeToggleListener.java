/*
 * Opens or closes a money-range option list when its header is tapped. It swaps the arrow icon and
 * header background, and shows the range tool only while the list is closed. It then updates the
 * check mark and sets the tool from the first field of the stored item value. Any exception is
 * caught and dropped.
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

class MoneyRangeToggleListener implements View.OnClickListener {
    final ObjectList entityList;
    final ImageView arrowIcon;
    final View headerView;
    final View rowView;
    final JsonItem item;

    MoneyRangeToggleListener(ObjectList entityList, ImageView arrowIcon, View headerView, View rowView, JsonItem item) {
        this.entityList = entityList;
        this.arrowIcon = arrowIcon;
        this.headerView = headerView;
        this.rowView = rowView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            LinearLayout list = (LinearLayout) v.getParent();
            // The visibility of child 1 decides the direction. If it is visible the list is open
            // and gets closed; otherwise it is opened.
            if (list.getChildAt(1).getVisibility() == View.VISIBLE) {
                for (int i = 1; i < list.getChildCount(); i++) {
                    list.getChildAt(i).setVisibility(View.GONE);
                    arrowIcon.setImageResource(R.drawable.money_open);
                    headerView.setBackgroundColor(0);
                }
                entityList.moneyRangeTool.setVisibility(View.VISIBLE);
            } else {
                for (int i = 1; i < list.getChildCount(); i++) {
                    list.getChildAt(i).setVisibility(View.VISIBLE);
                    arrowIcon.setImageResource(R.drawable.money_open_up);
                    // #FFE1E8EE is an opaque ARGB color, and the 0 used when closing is fully
                    // transparent.
                    headerView.setBackgroundColor(Color.parseColor("#FFE1E8EE"));
                }
                entityList.moneyRangeTool.setVisibility(View.GONE);
            }
            View selectedImage2 = rowView.findViewById(R.id.selected);
            if (item.isItemSelected(entityList.filterId)) {
                selectedImage2.setVisibility(View.VISIBLE);
            } else {
                selectedImage2.setVisibility(View.GONE);
            }
            String itemValue = item.getItemValue();
            if (TextUtils.isEmpty(itemValue)) {
                // An empty or null value falls back to "0,0,5", so the tool is set to 0.
                itemValue = "0,0,5";
            }
            String[] split = itemValue.split(",");
            // Only field 0 is used, so "2,1,4" sets 2. A non-numeric field throws
            // NumberFormatException, which the catch takes.
            int intValue = Integer.valueOf(split[0]);
            entityList.moneyRangeTool.setValue(intValue);
        } catch (Exception e) {
        }
    }
}
