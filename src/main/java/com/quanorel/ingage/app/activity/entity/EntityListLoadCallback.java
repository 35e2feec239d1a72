/*
 * Handles the result of loading one page for a tab of EntityList. On success it stores the parsed
 * JsonEntities on the list and merges the page into the tab's items. It then reapplies or clears
 * the search, may scroll to a target entity, and marks preselected entries once. Finally it sets
 * the adapter's footer state from the page size and passes the items to bindTabData. Cancel only
 * resets the refresh header; an error sets footer state 4, ends the refresh and steps the tab's
 * page back by one.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

class EntityListLoadCallback extends ResultHandler {
    final EntityList list;
    final EntityList.ListTab holder;
    /**
     * Entity id to scroll to after the load; 0 or less skips the scroll.
     */
    final long targetId;

    EntityListLoadCallback(EntityList list, Context context, EntityList.ListTab holder, long targetId) {
        super(context);
        this.list = list;
        this.holder = holder;
        this.targetId = targetId;
    }

    @Override
    public void onCancel() {
        holder.listView.setRefreshState(2);
    }

    @Override
    protected void onSuccess(JsonElement result) {
        // Type 4 is what FilterSelectListener requests; after it succeeds the list goes back to
        // type 1, which LoadMoreScrollListener reuses for later pages.
        if (list.requestType == 4) {
            list.requestType = 1;
        }

        list.entities = (JsonEntities) result;
        if (holder.items == null) {
            holder.items = new ArrayList<JsonElementTitle>();
        }

        // Page 1 replaces the tab's items; later pages append to them.
        if (holder.page == 1) {
            holder.items.clear();
        }

        list.onEntitiesReceived(list.entities);
        if (list.entities.getList() != null) {
            holder.items.addAll(list.entities.getList());
        }
        // An empty search box reapplies the filter with its current text; any other text is
        // cleared instead.
        if (TextUtils.isEmpty(list.searchText.getText())) {
            list.filterSearch(list.searchText.getText().toString());
        } else {
            list.searchText.setText("");
        }

        holder.listView.onRefreshComplete();

        if (targetId > 0) {
            // Keeps the last adapter row whose id equals targetId; if that is index 0, or nothing
            // matches, no scroll is posted.
            int targetIndex = 0;
            for (int i = 0; i < holder.adapter.getItems().size(); i++) {
                if (holder.adapter.getItems().get(i) instanceof JsonElementTitle) {
                    if (((JsonElementTitle) holder.adapter.getItems().get(i)).id == targetId) {
                        targetIndex = i;
                    }
                }

            }

            if (targetIndex > 0) {
                // After 200 ms, ScrollToPositionTask moves to the UI thread, and SetSelectionTask
                // then selects the row.
                new Handler().postDelayed(new ScrollToPositionTask(this, targetIndex), 200);
            }

        }

        // pending lets the preselection pass run only once: each item whose id appears in
        // selectingList gets isSelect set, and the matching entry is added to the adapter's
        // titles.
        if (!list.pending) {
            for (JsonElementTitle element : holder.items) {
                if (element instanceof JsonElementTitle) {
                    JsonElementTitle listElement = element;
                    for (JsonElementTitle element2 : list.selectingList) {
                        if (element2.id == listElement.id) {
                            listElement.isSelect = true;
                            holder.adapter.getTitles().add(element2);
                            break;
                        }
                    }
                }
            }
            holder.adapter.notifyDataSetChanged();
            list.pending = true;
        }

        // A full page of 20 means more may follow
        if (list.entities.getList() == null ||
                list.entities.getList().isEmpty() ||
                list.entities.getList().size() < 20) {
            // A short or empty page gives state 3 when the tab has no items at all and 2 when it
            // has some. A full page of 20 gives state 0, the only state in which
            // LoadMoreScrollListener loads more. For example, 7 new items on top of 20 earlier
            // ones give state 2.
            if (holder.items.isEmpty()) {
                holder.adapter.setState(3);
            } else {
                holder.adapter.setState(2);
            }
        } else {
            holder.adapter.setState(0);
        }

        list.bindTabData(holder.adapter, holder.items);
    }

    @Override
    protected void onErrorHandled() {
        holder.adapter.setState(4);
        holder.listView.onRefreshComplete();
        holder.page--;
    }
}
