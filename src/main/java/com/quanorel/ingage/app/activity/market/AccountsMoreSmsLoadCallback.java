/*
 * Handles one page of account results for an AccountsMoreSMS list tab. It rebuilds the status
 * filter, replaces or extends the tab's items, reapplies the search box and sets the adapter's
 * footer state from the page size. When a preselected id is given, it finds that row and schedules
 * a delayed scroll through AccountsDelayedScrollRunnable. Cancel and error leave the items
 * untouched and decrement tab.page.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class AccountsMoreSmsLoadCallback extends ResultHandler {

	final AccountsMoreSMS			sms;
	final EntityList.ListTab	tab;
	final long							selectedId;

	AccountsMoreSmsLoadCallback(AccountsMoreSMS sms, Context context, EntityList.ListTab tab, long selectedId){

		super(context);
		this.sms = sms;
		this.tab = tab;
		this.selectedId = selectedId;

	}

	@Override
	public void onCancel() {

		// A cancelled load changes the refresh mode and steps pageIndex back as on error. Items stay
		// as they were.
		tab.listView.setRefreshState(2);
		tab.page--;

	}

	@Override
	protected void onSuccess(JsonElement je) {

		// A requestType of 4 is set back to 1 on each successful response, so it lasts for a
		// single load.
		if (sms.requestType == 4) {
			sms.requestType = 1;
		}
		JsonEntities jsonEntities = (JsonEntities) je;
		// The response must be a JsonAccounts; any other JsonEntities subtype fails this cast.
		JsonAccounts jsonAccounts = (JsonAccounts) jsonEntities;

		// The filter map is rebuilt on each success, keyed by the localized account-status label
		// and holding the status names from this response.
		HashMap<String, ArrayList<NameValue>> filters = new HashMap<String, ArrayList<NameValue>>();
		filters.put(LabelUtils.getTemplateString(sms, R.string.account_status), jsonAccounts.statusNames);
		tab.adapter.setFilterMap(filters);
		if (tab.items == null) {
			tab.items = new ArrayList<JsonElementTitle>();
		}

		// Page 1 replaces the list; later pages append to it.
		if (tab.page == 1) {
			tab.items.clear();
		}
		sms.onEntitiesReceived(jsonEntities);
		List<JsonElementTitle> data = jsonEntities.getList();
		tab.items.addAll(data);

		if (TextUtils.isEmpty(sms.searchText.getText())) {
			sms.filterSearch(sms.searchText.getText().toString());
		} else {
			sms.searchText.setText("");
		}
		tab.listView.onRefreshComplete();

		// Because jsonPos starts at 0 and only a positive index schedules a scroll, a match in the
		// first row and no match both leave the list where it is.
		if (selectedId > 0) {
			// scroll to the last entry whose id matches the preselected one
			int jsonPos = 0;
			for (int i = 0; i < tab.adapter.getItems().size(); i++) {
				if (tab.adapter.getItems().get(i) instanceof JsonElementTitle
						&& ((JsonElementTitle) tab.adapter.getItems().get(i)).id == selectedId) {
					jsonPos = i;
				}
			}
			if (jsonPos > 0) {
				final int position = jsonPos;
				new Handler().postDelayed(new AccountsDelayedScrollRunnable(this, position), 200);
			}
		}
		// fewer than a full page of 20 means there is nothing more to load
		if (jsonEntities.getList() == null || jsonEntities.getList().isEmpty() || jsonEntities.getList().size() < 20) {
			// For example, a last page of 12 rows gives state 2 when items are present, and an
			// empty first page gives state 3.
			if (tab.items.isEmpty()) {
				tab.adapter.setState(3);
			} else {
				tab.adapter.setState(2);
			}
		} else {
			tab.adapter.setState(0);
		}
	}

	@Override
	protected void onErrorHandled() {

		tab.adapter.setState(4);
		tab.listView.onRefreshComplete();
		tab.page--;
	}

}
