/*
 * Receives item-drag callbacks from the drag-and-drop list and does nothing with them; the filter
 * lists are reordered only in FilterDragListener.onDrop.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.widget.DragAndDropListView;

class FilterReorderListener implements DragAndDropListView.OnItemDragListener
{
    final FilterItemSetting setting;

    FilterReorderListener(FilterItemSetting filterItemSetting)
    {
        this.setting = filterItemSetting;
    }

    @Override
    public void onItemDrag(int from, int to)
    {
    }
}
