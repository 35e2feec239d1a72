/*
 * Document adapter for a group's folders. Before each refresh it keeps a parent-folder entry at
 * the top of the items, except in the root folder, and adjusts the list state.
 */
package com.quanorel.ingage.app.activity.group;

import android.content.Context;

import com.quanorel.ingage.app.Adapter.DocumentListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonFolder;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;

import java.util.ArrayList;

class FolderAdapter extends DocumentListAdapter {

    final GroupDetail group;

    FolderAdapter(final GroupDetail group, final Context context, final int layoutId,
                  final ArrayList<?> items) {
        super(context, layoutId, items);
        this.group = group;
    }

    @Override
    public String getEmptyText(Context context, ListStateAdapter adapter) {
        return LabelUtils.getTemplateString(group, R.string.empty_folder);
    }

    /**
     * The order matters. The parent entry is added before the size check, so a folder holding only
     * that entry counts as empty (state 3) unless the adapter is in state 1. At the root the entry
     * is then removed, and state 4 is turned into 2.
     */
    @Override
    public void notifyDataSetChanged() {
        // keep a "parent folder" entry at the top of the list
        if (items.isEmpty() || !(items.get(0) instanceof JsonFolder)
                || !((JsonFolder) items.get(0)).forParent) {
            // The entry is inserted only when the first item is not already a parent entry, so
            // repeated calls never stack duplicates.
            JsonFolder currentFolder = new JsonFolder();
            currentFolder.forParent = true;
            items.add(0, currentFolder);
        }

        if (state != 1 && items.size() == 1) {
            state = 3;
        }

        if (currentFolderOrRoot().isRoot && !items.isEmpty()
                && items.get(0) instanceof JsonFolder && ((JsonFolder) items.get(0)).forParent) {
            items.remove(0);
        }

        if (state == 4) {
            state = 2;
        }

        super.notifyDataSetChanged();
    }
}
