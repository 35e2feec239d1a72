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

/**
 * Fills one account tab from a page of results. It also rebuilds the status filter, scrolls back
 * to a preselected account and sets the paging state.
 */
class AccountsLoadCallback2 extends ResultHandler {

	final AccountsMoreSMS			sms;
	final EntityList.ListTab	entity;
	final long							selectedId;

	AccountsLoadCallback2(AccountsMoreSMS sms, Context context, EntityList.ListTab entity, long selectedId){

		super(context);
		this.sms = sms;
		this.entity = entity;
		this.selectedId = selectedId;

	}

	@Override
	public void onCancel() {

		// A cancelled load changes the refresh mode and steps pageIndex back as on error. Items stay
		// as they were.
		entity.listView.setRefreshState(2);
		entity.page--;

	}

	@Override
	protected void onSuccess(JsonElement je) {

		// requestType 4 applies to one load only and is then reset to 1.
		if (sms.requestType == 4) {
			sms.requestType = 1;
		}
		JsonEntities jsonEntities = (JsonEntities) je;
		JsonAccounts jsonAccounts = (JsonAccounts) jsonEntities;

		HashMap<String, ArrayList<NameValue>> filters = new HashMap<String, ArrayList<NameValue>>();
		// The filter is rebuilt from every response, so the status names follow the latest page.
		filters.put(LabelUtils.getTemplateString(sms, R.string.account_status), jsonAccounts.statusNames);
		entity.adapter.setFilterMap(filters);
		if (entity.items == null) {
			entity.items = new ArrayList<JsonElementTitle>();
		}

		// Page 1 replaces the list and later pages append to it. This must run before addAll.
		if (entity.page == 1) {
			entity.items.clear();
		}
		sms.onEntitiesReceived(jsonEntities);
		List<JsonElementTitle> data = jsonEntities.getList();
		entity.items.addAll(data);

		if (TextUtils.isEmpty(sms.searchText.getText())) {
			sms.filterSearch(sms.searchText.getText().toString());
		} else {
			sms.searchText.setText("");
		}
		entity.listView.onRefreshComplete();

		if (selectedId > 0) {
			// scroll to the last entry whose id matches the preselected one
			int jsonPos = 0;
			for (int i = 0; i < entity.adapter.getItems().size(); i++) {
				if (entity.adapter.getItems().get(i) instanceof JsonElementTitle
						&& ((JsonElementTitle) entity.adapter.getItems().get(i)).id == selectedId) {
					jsonPos = i;
				}
			}
			if (jsonPos > 0) {
				final int position = jsonPos;
				// The scroll waits 200 ms so the new rows are in the list before setSelection
				// runs.
				new Handler().postDelayed(new AccountsDelayedScrollRunnable(this, position), 200);
			}
		}
		// fewer than a full page of 20 means there is nothing more to load
		if (jsonEntities.getList() == null || jsonEntities.getList().isEmpty() || jsonEntities.getList().size() < 20) {
			// A short or empty page ends paging. The state then depends on whether the tab holds
			// any items at all.
			if (entity.items.isEmpty()) {
				entity.adapter.setState(3);
			} else {
				entity.adapter.setState(2);
			}
		} else {
			entity.adapter.setState(0);
		}
	}

	@Override
	protected void onErrorHandled() {

		entity.adapter.setState(4);
		entity.listView.onRefreshComplete();
		// pageIndex steps back on error, so the failed page is not counted as loaded and gets
		// requested again.
		entity.page--;
	}

}
