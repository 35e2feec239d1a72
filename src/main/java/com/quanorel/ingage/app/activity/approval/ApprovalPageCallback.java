/*
 * Applies one page of approvals to the ApprovalList item store, adapter and list view it was
 * given. Mode 1 clears the items first; if that fresh page is empty, it sets adapter state 3 and
 * only refreshes the counts. Otherwise the page is appended and the adapter state records whether
 * more may follow. The tab's page counter then advances, and the three counts and waiting badge
 * are refreshed. On error the adapter gets state 4.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Context;
import android.widget.TextView;

import com.quanorel.ingage.app.Adapter.ApprovalAdapter;
import com.quanorel.ingage.app.JsonElement.JsonApprovals;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

class ApprovalPageCallback extends ResultHandler {
    final ApprovalList list;
    final ManualListView listView;
    final int mode;
    final ArrayList items;
    final ApprovalAdapter adapter;
    final int tab;

    ApprovalPageCallback(ApprovalList list, Context context,
            ManualListView listView, int mode, ArrayList items, ApprovalAdapter adapter, int tab) {
        super(context);
        this.list = list;
        this.listView = listView;
        this.mode = mode;
        this.items = items;
        this.adapter = adapter;
        this.tab = tab;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        // Ends the refresh indicator before any branch, including the early return for an empty
        // page.
        listView.onRefreshComplete();
        JsonApprovals result = (JsonApprovals) jsonElement;
        if (mode == 1) {
            items.clear();
            // In mode 1 an empty page leaves the item list empty and skips the page counter, so
            // the next load asks for the same page again.
            if (result.approvals.isEmpty()) {
                adapter.setState(3);

                list.mineLoaded = result.rejectCount;
                list.othersLoaded = result.waitOtherCount;
                list.subordinatesLoaded = result.waitMeCount;
                list.updateBadge(list.subordinatesLoaded, list.findViewById(R.id.other_waiting_count));
                ((TextView)(list.findViewById(R.id.other_waiting_count))).setText(list.subordinatesLoaded + "");
                return;
            }
        }

        items.addAll(result.approvals);
        // A page of 15 or more rows sets state 0, which the scroll listeners require before
        // loading more; for example, 15 rows gives state 0 and 9 rows gives state 2.
        if (result.approvals.size() >= 15) {
            adapter.setState(0);
        } else {
            adapter.setState(2);
        }

        // Only tab 0 also refreshes the title, and any tab other than 0 or 1 advances
        // subordinatesPage.
        if (tab == 0) {
            list.minePage++;
            list.updateTitle();
        } else if (tab == 1) {
            list.othersPage++;
        } else {
            list.subordinatesPage++;
        }

        adapter.notifyDataSetChanged();

        // The counts use the same mapping as the summary request: rejectCount, waitOtherCount and
        // waitMeCount go to mine, others and subordinates.
        list.mineLoaded = result.rejectCount;
        list.othersLoaded = result.waitOtherCount;
        list.subordinatesLoaded = result.waitMeCount;
        list.updateBadge(list.subordinatesLoaded, list.findViewById(R.id.other_waiting_count));
        ((TextView)(list.findViewById(R.id.other_waiting_count))).setText(list.subordinatesLoaded + "");
    }

    @Override
    protected void onErrorHandled() {
        // State 4 keeps the scroll listeners from loading, since they fire only in state 0.
        adapter.setState(4);
        listView.onRefreshComplete();
    }
}
