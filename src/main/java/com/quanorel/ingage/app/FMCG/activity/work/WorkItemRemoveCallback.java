/*
 * Removal hook for the work item selection list. It looks up the item at the removed position
 * through the owner's adapter and removes that item from the same adapter.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import com.quanorel.ingage.app.JsonElement.JsonSetItem;
import com.quanorel.ingage.app.widget.DragAndDropListView;

class WorkItemRemoveCallback implements DragAndDropListView.DragDropListener {
    final SelectWorkItmes owner;

    WorkItemRemoveCallback(SelectWorkItmes selectworkitmes) {
        owner = selectworkitmes;
    }

    @Override
    public void onRemove(int i) {
        JsonSetItem jsonsetitem = owner.adapter.getSetItem(i);
        owner.adapter.remove(jsonsetitem);
    }
}
