/*
 * Drag-move hook for the work item selection list. It ignores every drag event and does nothing
 * with the from and to positions.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import com.quanorel.ingage.app.widget.DragAndDropListView;

class WorkItemDragListener implements DragAndDropListView.OnItemDragListener {
    final SelectWorkItmes owner;

    WorkItemDragListener(SelectWorkItmes selectworkitmes) {
        owner = selectworkitmes;
    }

    @Override
    public void onItemDrag(int i, int j) {
    }
}
