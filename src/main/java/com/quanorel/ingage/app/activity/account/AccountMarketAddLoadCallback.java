/*
 * Handles one page of the market-add list load for a single tab. On success it rebuilds the tab's
 * status filter, merges the page into the tab's items, updates the search box and sets the
 * adapter's footer state. On failure it steps the page counter back. The tab's page must already
 * hold the requested page number, because onSuccess clears the items when it is 1. When titleId is
 * positive, a delayed ScrollToPositionTask later scrolls the list to the matching title row.
 */
package com.quanorel.ingage.app.activity.account;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonObjectList;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;
import java.util.HashMap;

class AccountMarketAddLoadCallback extends ResultHandler {

    final AccountMarketAdd marketAdd;
    final EntityList.ListTab listHolder;
    /**
     * Id of a title row to scroll to after loading; zero or a negative value turns scrolling off.
     */
    final long titleId;

    AccountMarketAddLoadCallback(AccountMarketAdd marketAdd, Context context, EntityList.ListTab list, long id) {

        super(context);
        this.marketAdd = marketAdd;
        this.listHolder = list;
        titleId = id;
    }

    @Override
    public void onCancel() {
        // A cancelled load only sets the refresh header to state 2; items and page are left as
        // they are.
        listHolder.listView.setRefreshState(2);
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonEntities entities;

        // A requestType of 4 becomes 1 once a response arrives; other values are left unchanged.
        if (marketAdd.requestType == 4) {
            marketAdd.requestType = 1;
        }
        entities = (JsonEntities) result;
        JsonObjectList list = (JsonObjectList) entities;
        // The filter map is rebuilt on every page with a single entry, keyed by the localized
        // account status label.
        HashMap<String, ArrayList<NameValue>> filters = new HashMap<>();
        filters.put(LabelUtils.getTemplateString(marketAdd, R.string.account_status), list.statusValue);
        listHolder.adapter.setFilterMap(filters);

        if (listHolder.items == null) {
            listHolder.items = new ArrayList<>();
        }

        // the first page replaces the previous results
        if (listHolder.page == 1) {
            listHolder.items.clear();
        }

        // The activity gets the raw entities before this page is added to the tab's items.
        marketAdd.onEntitiesReceived(entities);
        listHolder.items.addAll(entities.getList());

        if (TextUtils.isEmpty(marketAdd.searchText.getText())) {
            marketAdd.filterSearch(marketAdd.searchText.getText().toString());
        } else {
            marketAdd.searchText.setText("");
        }
        listHolder.listView.onRefreshComplete();

        if (titleId > 0) {

            int position = 0;

            // Keeps the last matching index. A match at index 0 leaves position at 0, so no scroll
            // is posted.
            for (int i = 0; i < listHolder.adapter.getItems().size(); i++) {

                if (listHolder.adapter.getItems().get(i) instanceof JsonElementTitle) {

                    if (((JsonElementTitle) listHolder.adapter.getItems().get(i)).id == titleId) {

                        position = i;
                    }
                }
            }

            if (position > 0) {

                Handler handler = new Handler();

                handler.postDelayed(new ScrollToPositionTask(this, position), 200);
            }
        }

        // A page of 20 or more entries sets state 0. A shorter page sets 3 if the tab holds no
        // items at all, else 2; for example, an empty first page gives 3 and a first page of 7
        // gives 2.
        if (entities.getList() != null && !entities.getList().isEmpty() && entities.getList().size() >= 20) {
            listHolder.adapter.setState(0);
        } else {
            if (listHolder.items.isEmpty()) {
                listHolder.adapter.setState(3);
            } else {
                listHolder.adapter.setState(2);
            }
        }
    }

    @Override
    protected void onErrorHandled() {
        listHolder.adapter.setState(4);
        listHolder.listView.onRefreshComplete();
        // Steps the page counter back by one after a failed load, so page reflects only loads that
        // returned.
        listHolder.page--;
    }
}
