/*
 * Drag-and-drop callbacks for the work item selection list. A drop moves the item within both
 * selectedItems and allItems. An uncheck gesture either deselects the item or keeps it selected,
 * depending on its set type.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import com.quanorel.ingage.app.JsonElement.JsonSetItem;
import com.quanorel.ingage.app.widget.DragAndDropListView;
import com.quanorel.ingage.core.util.DebugLog;

class WorkItemDragCallback implements DragAndDropListView.DragMoveListener {
    final SelectWorkItmes owner;

    WorkItemDragCallback(SelectWorkItmes selectworkitmes) {
        owner = selectworkitmes;
    }

    @Override
    public void onDrop(int i, int j) {
        // Positions in selectedItems run one ahead of allItems. A drop at 3 inserts at index 3 and
        // index 2, while a drop at 0 is placed at index 1 and index 0.
        JsonSetItem jsonsetitem = owner.adapter.getSetItem(i);
        owner.selectedItems.remove(jsonsetitem);
        owner.allItems.remove(jsonsetitem);
        if (j == 0) {
            owner.selectedItems.add(1, jsonsetitem);
            owner.allItems.add(0, jsonsetitem);
        } else {
            owner.selectedItems.add(j, jsonsetitem);
            owner.allItems.add(j - 1, jsonsetitem);
        }
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemUnchecked(int i, int j) {
        // The four listed set types keep selectedCount unchanged and skip the rebuild; any other
        // type is unselected, counted down, and the display list rebuilt.
        JsonSetItem jsonsetitem = owner.adapter.getSetItem(i);
        // items of these types stay selected
        if (jsonsetitem.setType != 121 && jsonsetitem.setType != 122 && jsonsetitem.setType != 123 && jsonsetitem.setType != 126)
        {
            jsonsetitem.selected = false;
            owner.selectedCount = owner.selectedCount - 1;
            DebugLog.logError("--\ufffd\ufffd\ufffd\ufffd", (new StringBuilder()).append(owner.selectedCount).append("").toString());
            owner.buildDisplayList();
        } else {
            jsonsetitem.selected = true;
        }
        // The adapter is notified in both branches so that the check state shown matches the
        // item's flag.
        owner.adapter.notifyDataSetChanged();
    }
}
