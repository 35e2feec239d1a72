/*
 * Applies one page of loaded leads to a ListTab of MarketSMSLeads, in the same steps as
 * AccountsLoadCallback. Instead of building a status filter, it hands the JsonLeads response to
 * the tab's LeadsAdapter, so the tab's adapter must be a LeadsAdapter. Cancel and error only
 * change the refresh and adapter state.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.activity.entity.EntityList.ListTab;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeads;
import com.quanorel.ingage.app.activity.sales_leads.LeadsAdapter;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

class LeadsLoadCallback extends ResultHandler {
    final MarketSMSLeads leads;
    final ListTab listHolder;
    final long titleId;

    LeadsLoadCallback(MarketSMSLeads leads, Context context, ListTab listHolder, long titleId) {
        super(context);
        this.leads = leads;
        this.listHolder = listHolder;
        this.titleId = titleId;
    }

    @Override
    public void onCancel() {
        listHolder.listView.setRefreshState(2);
    }

    @Override
    protected void onSuccess(JsonElement element) {
        // A requestType of 4 is turned back into 1 once a page arrives; other values stay as they
        // are.
        if (leads.requestType == 4) {
            leads.requestType = 1;
        }

        JsonEntities entities = (JsonEntities) element;
        JsonLeads newLeads = (JsonLeads) entities;
        ((LeadsAdapter) listHolder.adapter).setLeads(newLeads);
        if (listHolder.items == null) {
            listHolder.items = new ArrayList<>();
        }

        // Page 1 replaces the rows; any other page appends to them.
        if (listHolder.page == 1) {
            listHolder.items.clear();
        }

        leads.onEntitiesReceived(entities);

        listHolder.items.addAll(entities.getList());
        // An empty search box re-applies the empty filter, while a non-empty box is cleared.
        if (TextUtils.isEmpty(leads.searchText.getText())) {
            leads.filterSearch(leads.searchText.getText().toString());
        } else {
            leads.searchText.setText("");
        }
        listHolder.listView.onRefreshComplete();

        if (titleId > 0) {
            int selected = 0;
            // Scans the adapter's items, not listHolder.items, and picks the last row whose id
            // equals titleId.
            for (int i = 0; i < listHolder.adapter.getItems().size(); i++) {
                if (listHolder.adapter.getItems().get(i) instanceof JsonElementTitle) {
                    if (((JsonElementTitle) (listHolder.adapter.getItems().get(i))).id == titleId) {
                        selected = i;
                    }
                }
            }
            if (selected > 0) {
                Handler handler = new Handler();
                handler.postDelayed(new LeadsScrollRunnable(this, selected), 200);
            }
        }
        // A short page (below 20) sets state 3 when no items are held and 2 otherwise; 20 or more
        // sets 0. For example, page 1 with 0 entries gives 3.
        if (entities.getList() == null || entities.getList().isEmpty() || entities.getList().size() < 20) {
            if (listHolder.items.isEmpty()) {
                listHolder.adapter.setState(3);
            } else {
                listHolder.adapter.setState(2);
            }
        } else {
            listHolder.adapter.setState(0);
        }
    }

    @Override
    protected void onErrorHandled() {
        listHolder.adapter.setState(4);
        listHolder.listView.onRefreshComplete();
        // The page counter steps back by one after an error.
        listHolder.page--;
    }
}
