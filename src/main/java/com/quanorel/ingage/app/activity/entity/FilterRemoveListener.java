/*
 * Removes the row at the reported position from the filter setting's adapter when the
 * drag-and-drop list signals a remove.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.widget.DragAndDropListView;

class FilterRemoveListener implements DragAndDropListView.DragDropListener
{
    final FilterItemSetting setting;

    FilterRemoveListener(FilterItemSetting filterItemSetting)
    {
        this.setting = filterItemSetting;
    }

    @Override
    public void onRemove(int position)
    {
        setting.adapter.remove(setting.adapter.getItem(position));
    }
}
