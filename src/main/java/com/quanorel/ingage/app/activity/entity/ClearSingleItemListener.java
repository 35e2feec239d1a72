/*
 * Removes a single-value filter chip and resets its item. The chip leaves both the view strip and
 * the list.selectedViews map by its tag, and the item's value becomes "0" before the list redraws
 * it.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;

class ClearSingleItemListener implements View.OnClickListener {
    final ObjectList list;
    final  JsonItem item;

    ClearSingleItemListener(ObjectList objectList, JsonItem jsonItem) {
        list = objectList;
        item = jsonItem;
    }

    @Override
    public void onClick( View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            // Nothing happens unless the filter panel is visible. A failure anywhere in the steps
            // below is caught without feedback, possibly after some of them have already run.
            if (list.screenArea.getVisibility() == View.VISIBLE) {
                String tag = (String) v.getTag();
                list.selectedViews.remove(tag);
                list.selectedContent.removeView(v);
                item.setItemValue("0");
                list.refreshItemSelection(item);
            }
        } catch (Exception e) {
        }
    }
}
