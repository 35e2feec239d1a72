/*
 * Keeps two filter lists in step when a row is dropped or unchecked. Display index n matches
 * smartViews.items index n - 1, and slot 0 of displayItems is never a drop target.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.widget.DragAndDropListView;

class FilterDragListener implements DragAndDropListView.DragMoveListener
{
    final FilterItemSetting setting;

    FilterDragListener(FilterItemSetting filterItemSetting)
    {
        this.setting = filterItemSetting;
    }

    @Override
    public void onDrop(int from, int to)
    {
        JsonItem jItem = setting.adapter.getItem(from);
        setting.displayItems.remove(jItem);
        setting.smartViews.items.remove(jItem);
        // A drop at 4 puts the item at display index 4 and smart index 3, while a drop at 0 is
        // treated as a drop at 1.
        if (to == 0)
        {
            setting.displayItems.add(1, jItem);
            setting.smartViews.items.add(0, jItem);
        }
        else
        {
            setting.displayItems.add(to, jItem);
            setting.smartViews.items.add(to - 1, jItem);
        }
        setting.adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemUnchecked(int from, int to)
    {
        JsonItem jItem = setting.adapter.getItem(from);
        // The opportunity.entityType item cannot be hidden: unchecking it keeps defaultShow true,
        // while any other item gets false and buildItemList rebuilds the lists.
        if (jItem.getEntryPropertyName().equals("opportunity.entityType"))
        {
            jItem.defaultShow = true;
        }
        else
        {
            jItem.defaultShow = false;
            setting.buildItemList();
        }
        setting.adapter.notifyDataSetChanged();
    }
}
