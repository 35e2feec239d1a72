/*
 * Handles a page of inventory rows loaded for a VisitProductFragment. It appends the page to the
 * fragment's entry and picks the adapter's footer state from the page size of 20. When it runs
 * inside a VisitMain with no inventory registered, it records this entry and fragment on the
 * activity and puts the entry in place of the typeCode 3 step.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Context;
import android.text.TextUtils;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonInventoryList;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitEntryType;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.activity.task.ResultHandler;

class InventoryLoadCallback extends ResultHandler {
    final VisitProductFragment owner;
    final boolean refresh;

    InventoryLoadCallback(VisitProductFragment owner, Context context, boolean refresh) {
        super(context);
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        owner.inventoryList = (JsonInventoryList) jsonElement;
        owner.inventoryListView.onRefreshComplete();
        // On a null result only the refresh indicator is stopped, and the entry keeps its rows.
        if (owner.inventoryList != null) {
            if (TextUtils.isEmpty(owner.inventoryList.sumAmountTotal)) {
                owner.inventoryList.sumAmountTotal = "0.0";
            }
            // A refresh starts from an empty list; otherwise the page is appended to the rows
            // already held.
            if (refresh) {
                owner.entry.inventoryItems.clear();
            }
            owner.entry.inventoryItems.addAll(owner.inventoryList.items);
            owner.entry.productIds = owner.inventoryList.productIds;

            // A full page of 20 sets state 0, so the scroll listener may fetch more. With 40 rows
            // held, a page of 7 gives state 2, and an empty page after a full one also gives state
            // 2.
            if (owner.inventoryList.items.size() == 20) {
                owner.inventoryAdapter.setState(0);
            } else if (owner.entry.inventoryItems.size() > 0 && owner.inventoryList.items.size() < 20) {
                //End of list
                owner.inventoryAdapter.setState(2);
            } else if (owner.entry.inventoryItems.size() == 0) {
                owner.inventoryAdapter.setState(3);
            }
            DebugLog.logError("ListViewCount", "" + owner.inventoryListView.getChildCount());

            // Once a typeCode 3 step has registered this entry and fragment, this check fails on
            // later loads.
            if (owner.context instanceof VisitMain && ((VisitMain) owner.context).inventoryEntry == null && ((VisitMain) owner.context).inventoryFragment == null) {
                int index = -1;
                for (JsonVisitEntryType entry : ((VisitMain) owner.context).entityList.getSteps()) {
                    // If several steps have typeCode 3, index ends at the last of them.
                    if (entry.typeCode == 3) {
                        index = ((VisitMain) owner.context).entityList.getSteps().indexOf(entry);
                        ((VisitMain) owner.context).entityList.hasInventoryEntry = true;
                        ((VisitMain) owner.context).inventoryEntry = owner.entry;
                        ((VisitMain) owner.context).inventoryFragment = owner;
                    } else if (entry.typeCode == 2) {
                        ((VisitMain) owner.context).entityList.hasTypeTwoEntry = true;
                    }
                }
                if (((VisitMain) owner.context).inventoryEntry != null && index != -1) {
                    ((VisitMain) owner.context).entityList.getSteps().remove(index);
                    ((VisitMain) owner.context).entityList.getSteps().add(index, owner.entry);
                }
            }
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
