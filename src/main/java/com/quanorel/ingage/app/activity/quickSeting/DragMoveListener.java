/*
 * Drag-progress hook for SelectQuickItems whose callback is empty, so moving an item changes no
 * list until a drop or removal is reported.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import com.quanorel.ingage.app.widget.DragAndDropListView;

/**
 * 自定义快速新建 拖动时不做处理
 */
class DragMoveListener implements DragAndDropListView.OnItemDragListener {

    final SelectQuickItems activity;

    DragMoveListener(SelectQuickItems activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDrag(int from, int to) {

    }
}
