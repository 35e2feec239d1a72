/*
 * Toggle handler for an option list whose rows are tagged with their value index. It flips
 * isSelect on the tapped value and clears the others, and writes the tapped id as the item value.
 * When the value is unchecked while the screen area is shown, the row is removed from the
 * selected-content area and the value is reset to "0".
 */
package com.quanorel.ingage.app.activity.entity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;

class SelectOptionClickListener implements View.OnClickListener {
    final ObjectList entityList;
    final JsonItem item;

    SelectOptionClickListener(ObjectList entityList, JsonItem item) {
        this.entityList = entityList;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            LinearLayout container = (LinearLayout) v.getParent();
            // The loop starts at child 1, so child 0's tick is never cleared here.
            for (int i = 1; i < container.getChildCount(); i++) {
                View valueView2 = container.getChildAt(i);
                View select = valueView2.findViewById(R.id.selected);
                select.setVisibility(View.GONE);
            }
            View select = v.findViewById(R.id.selected);
            select.setVisibility(View.VISIBLE);
            for (int j = 0; j < item.values.size(); j++) {
                // The tag is the value's index as a string, so tag "2" matches j = 2.
                if (v.getTag().equals("" + j)) {
                    item.values.get(j).isSelect = !item.values.get(j).isSelect;
                    // The id is written before the flag is checked, so an uncheck also writes it
                    // before any reset.
                    item.setItemValue(item.values.get(j).id + "");
                    String tag = (String) v.getTag();
                    if (!item.values.get(j).isSelect) {
                        v.findViewById(R.id.selected).setVisibility(View.GONE);
                        // An uncheck while the screen area is hidden returns at once. The
                        // remaining values and refreshSelectedItems are skipped.
                        if (entityList.screenArea.getVisibility() == View.VISIBLE) {
                            entityList.selectedViews.remove(tag);
                            entityList.selectedContent.removeView(v);
                            item.setItemValue("0");
                            entityList.refreshItemSelection(item);
                        } else {
                            return;
                        }
                    } else if (item.isItemSelected(entityList.filterId)) {
                        v.findViewById(R.id.selected).setVisibility(View.VISIBLE);
                    } else {
                        v.findViewById(R.id.selected).setVisibility(View.GONE);
                    }
                } else {
                    item.values.get(j).isSelect = false;
                }
            }
            entityList.refreshSelectedItems();
        } catch (Exception e) {
            // Any exception is logged with its text and not thrown again.
            Log.e("Exception 点击客户选项", "" + e);
        }
    }
}
