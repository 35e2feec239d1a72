/*
 * Takes the response of an account list request and merges it into the given list tab of
 * WxCustomizeAccount. On success it stores the accounts on the activity and puts a status filter
 * on the adapter. It then replaces or appends the tab's items depending on the page, reapplies the
 * search box, and may schedule a scroll to a title row through ScrollToPositionTask. Cancel and
 * error only reset the refresh and adapter state.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;
import java.util.HashMap;

class AccountListCallback extends ResultHandler {

    final WxCustomizeAccount account;

    final EntityList.ListTab listHolder;

    /**
     * Id of a title row to scroll to after loading; zero or less turns the scroll off.
     */
    final long titleId;

    AccountListCallback(WxCustomizeAccount context, Context deminContext,
                        EntityList.ListTab listHolder, long titleId) {
        super(deminContext);
        this.account = context;
        this.listHolder = listHolder;
        this.titleId = titleId;
    }

    @Override
    public void onCancel() {
        listHolder.listView.setRefreshState(2);
    }

    @Override
    protected void onSuccess(JsonElement result) {

        // A request type of 4 becomes 1 once a response arrives.
        if (account.requestType == 4) {
            account.requestType = 1;
        }

        JsonAccounts jAccounts = (JsonAccounts) result;
        account.accounts = jAccounts;
        HashMap<String, ArrayList<NameValue>> filterMap = new HashMap<String, ArrayList<NameValue>>();

        // The map has one entry: the localized account-status label mapped to the status names
        // from this response.
        filterMap.put(LabelUtils.getTemplateString(account, R.string.account_status),
                account.accounts.statusNames);
        listHolder.adapter.setFilterMap(filterMap);

        // 如果contactParams为空，重新初始化
        if (listHolder.items == null) {
            listHolder.items = new ArrayList<>();
        }
        // 第一页时清空原有数据
        if (listHolder.page == 1) {
            listHolder.items.clear();
        }
        // The same result is cast to both JsonAccounts and JsonEntities, so it must be an instance
        // of both or a ClassCastException is thrown.
        account.onEntitiesReceived((JsonEntities) result);
        JsonEntities entities = (JsonEntities) result;

        listHolder.items.addAll(entities.getList());

        // An empty box runs filterSearch with an empty string; a non-empty box is cleared instead.
        if (TextUtils.isEmpty(account.searchText.getText())) {
            account.filterSearch(account.searchText.getText().toString());
        } else {
            account.searchText.setText("");
        }
        listHolder.listView.onRefreshComplete();

        if (titleId > 0) {
            // Keeps the last matching index; a match at index 0 leaves titleIndex at 0, so no
            // scroll happens.
            int titleIndex = 0;
            for (int i = 0; i < listHolder.adapter.getItems().size(); i++)
                if (listHolder.adapter.getItems().get(i) instanceof JsonElementTitle) {
                    if (((JsonElementTitle) listHolder.adapter.getItems().get(i)).id == titleId) {
                        titleIndex = i;
                    }
                }
            if (titleIndex > 0) {
                // Runs 200 ms later on the current thread's looper, then moves to the UI thread.
                new Handler().postDelayed(new ScrollToPositionTask(this, titleIndex), 200);
            }
        }

        // A batch of 20 or more sets state 0; otherwise state 3 if the accumulated list is empty,
        // else 2. Example: page 1 returns 7 entries, items holds 7, state 2.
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
        // A failed load of page 3 leaves the counter at 2.
        listHolder.page--;
    }
}
