/*
 * Single-choice handler. It hides the tick on every row in the tapped row's container and shows it
 * on the tapped row. It then stores that row's tag as the item value, updates the item's check
 * mark and refreshes the list's selected items.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;

class OptionSelectListener implements View.OnClickListener {
    final ObjectList entityList;
    final JsonItem item;
    final View view;

    OptionSelectListener(ObjectList entityList, JsonItem item, View view) {
        this.entityList = entityList;
        this.item = item;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            LinearLayout container = (LinearLayout) v.getParent();
            // All rows are cleared, child 0 included, so only the tapped row is left ticked.
            for (int i = 0; i < container.getChildCount(); i++) {
                View valueView2 = container.getChildAt(i);
                View select = valueView2.findViewById(R.id.selected);
                select.setVisibility(View.GONE);
            }
            View select = v.findViewById(R.id.selected);
            select.setVisibility(View.VISIBLE);
            // The tag must be a String. Another type throws ClassCastException after the ticks
            // have already changed, and the catch drops it.
            String serverData = (String) v.getTag();
            item.setItemValue(serverData);
            View selectedImage2 = view.findViewById(R.id.selected);
            // The check mark is based on the new value and the current filter id.
            if (item.isItemSelected(entityList.filterId)) {
                selectedImage2.setVisibility(View.VISIBLE);
            } else {
                selectedImage2.setVisibility(View.GONE);
            }
            entityList.refreshSelectedItems();
        } catch (Exception e) {
        }
    }
}
