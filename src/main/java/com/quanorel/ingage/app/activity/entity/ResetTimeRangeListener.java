package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;

/**
 * Same chip removal as the other handlers, but the item is reset to "0,0,5" instead of "0".
 */
class ResetTimeRangeListener implements View.OnClickListener {
    final ObjectList list;
    final JsonItem item;

    ResetTimeRangeListener(ObjectList objectList, JsonItem jsonItem) {
        list = objectList;
        item = jsonItem;
    }

    @Override
    public void onClick( View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            if (list.screenArea.getVisibility() == View.VISIBLE) {
                String tag = (String) v.getTag();
                list.selectedViews.remove(tag);
                list.selectedContent.removeView(v);
                // The three-part value is written as it stands and is not parsed here.
                item.setItemValue("0,0,5");
                list.refreshItemSelection(item);
            }
        } catch (Exception e) {
        }
    }
}
