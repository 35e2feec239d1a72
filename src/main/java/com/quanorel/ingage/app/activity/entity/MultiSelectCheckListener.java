/*
 * Toggles one option of a multi-select filter in which child 0 is exclusive. Checking it clears
 * all the others, and checking any other option clears it. Unchecking the last other option checks
 * child 0 again. The flags in item.values and the tick images are kept in step, then the checked
 * ids are joined into the item value and the list's selected items are refreshed.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;
import com.quanorel.ingage.app.R;

class MultiSelectCheckListener implements View.OnClickListener {
    final ObjectList entityList;
    final JsonSmartViewItemValue value;
    final JsonItem item;
    final View view;

    MultiSelectCheckListener(ObjectList entityList, JsonSmartViewItemValue value, JsonItem item, View view) {
        this.entityList = entityList;
        this.value = value;
        this.item = item;
        this.view = view;
    }

    @Override
    public void onClick(View valueView) {
        NBSEventTrace.onClickEvent(valueView);
        LinearLayout container = (LinearLayout) valueView.getParent();
        int childIndex = container.indexOfChild(valueView);
        // Child 0 cannot be unchecked by tapping it; a tap while it is checked does nothing.
        if (childIndex == 0 && value.selected) {
            return;
        }
        value.selected = !value.selected;
        if (value.selected) {
            View select = valueView.findViewById(R.id.selected);
            select.setVisibility(View.VISIBLE);

            if (childIndex == 0) {
                for (int i = 1; i < item.values.size(); i++) { // start from 1 , no 全部
                    item.values.get(i).selected = false;
                }
                // Child i is paired with item.values.get(i), so there must be at least as many
                // values as children.
                for (int i = 1; i < container.getChildCount(); i++) {
                    View valueView2 = container.getChildAt(i);
                    ImageView select2 = (ImageView) valueView2.findViewById(R.id.selected);
                    select2.setImageResource(R.drawable.send_sms_blank);

                    item.values.get(i).selected = false;
                }
            } else {
                // Checking any option other than child 0 unticks child 0 and clears the flag of
                // values[0].
                View valueView2 = container.getChildAt(0);
                ImageView select2 = (ImageView) valueView2.findViewById(R.id.selected);
                select2.setImageResource(R.drawable.send_sms_blank);

                item.values.get(0).selected = false;
            }
        } else {
            if (childIndex == 0) {
                // if 全部 , do nothing
            } else {
                boolean selectAll = false;
                // check whether any other option is still selected
                for (int i = 1; i < item.values.size(); i++) {
                    selectAll = selectAll || item.values.get(i).selected;
                }
                if (!selectAll) { // select 全部
                    ImageView select2 = (ImageView) container.getChildAt(0).findViewById(R.id.selected);
                    select2.setImageResource(R.drawable.box_tick);

                    item.values.get(0).selected = true;
                }
            }
        }
        // The tapped row's own tick is set last, after any changes to other rows.
        ImageView select = (ImageView) valueView.findViewById(R.id.selected);
        if (value.selected) {
            select.setImageResource(R.drawable.box_tick);
        } else {
            select.setImageResource(R.drawable.send_sms_blank);
        }
        // 设置条件
        String value2 = "";
        // Checked ids are joined in list order, so values 2 and 5 give "2,5" and no checked values
        // give "". The item value and the check mark are updated on each pass, so the end result
        // is the full join.
        for (int j = 0; j < item.values.size(); j++) {
            JsonSmartViewItemValue value = item.values.get(j);
            if (value.selected) {
                value2 += (value2.length() > 0 ? "," : "") + value.id;
            }
            item.setItemValue(value2);

            View selectedImage2 = view.findViewById(R.id.selected);
            if (item.isItemSelected(entityList.filterId)) {
                selectedImage2.setVisibility(View.VISIBLE);
            } else {
                selectedImage2.setVisibility(View.GONE);
            }
        }
        // The list is refreshed once, after the item value is complete.
        entityList.refreshSelectedItems();
    }
}
