/*
 * Toggles one option of a multi-value filter item in the picker. It flips the option's selected
 * flag and tick image, rewrites the item value as the comma-separated selected ids, sets the row's
 * check for the item, then refreshes the selected chips.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;
import com.quanorel.ingage.app.R;

class ValueSelectToggleListener implements View.OnClickListener {
    final ObjectList list;
    final View rowView;
    final JsonSmartViewItemValue value;
    final JsonItem item;

    ValueSelectToggleListener(ObjectList objectList, JsonSmartViewItemValue jsonSmartViewItemValue, JsonItem jsonItem, View view) {
        list = objectList;
        value = jsonSmartViewItemValue;
        item = jsonItem;
        rowView = view;
    }

    @Override
    public void onClick( View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            LinearLayout layout = (LinearLayout) v.getParent();
            value.selected = !value.selected;
            ImageView icon = (ImageView) v.findViewById(R.id.selected);
            if (value.selected) {
                icon.setImageResource(R.drawable.box_tick);
            } else {
                icon.setImageResource(R.drawable.send_sms_blank);
            }
            StringBuffer sb = new StringBuffer();
            // The value is rewritten on each pass, so after the last option it holds all selected
            // ids. For ids 2, 4 and 6 with 2 and 6 selected, it ends as "2,6". With no options the
            // value is left unchanged.
            for (int j = 0; j < item.values.size(); j++) {
                JsonSmartViewItemValue value = item.values.get(j);
                if (value.selected) {
                    sb.append(sb.length() <= 0 ? "" : ",").append(value.id);
                }
                item.setItemValue(sb.toString());
                View selectedCheck = rowView.findViewById(R.id.selected);
                // Whether the item counts as selected is judged against the current filterId.
                if (item.isItemSelected(list.filterId)) {
                    selectedCheck.setVisibility(View.VISIBLE);
                } else {
                    selectedCheck.setVisibility(View.GONE);
                }
            }
            // The selected chips are refreshed once, after the loop.
            list.refreshSelectedItems();
        } catch (Exception e) {
        }
    }
}
