/*
 * Fills one EntityList tab of CreateAccounts with a page of accounts from the server. It stores
 * the reply on the activity, builds the status filter, and either replaces or appends the items.
 * It then re-applies or clears the search text and may schedule a scroll to a title row. The
 * adapter state follows the reply size: 20 or more rows give 0, an empty list gives 3, otherwise
 * 2. For example, 7 rows arriving on page 2 give state 2. Errors set state 4 and step the page
 * back.
 */
package com.quanorel.ingage.app.activity.market;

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

class LoadAccountsCallback extends ResultHandler {
	final EntityList.ListTab list;
	final CreateAccounts accounts;
	/**
	 * Id of the title row to scroll to once data arrives; zero or less turns scrolling off.
	 */
	final long titleId;

	LoadAccountsCallback(CreateAccounts accounts, Context context,
			EntityList.ListTab list, long titleId) {
		super(context);
		this.accounts = accounts;
		this.list = list;
		this.titleId = titleId;
	}

	@Override
	public void onCancel() {
		list.listView.setRefreshState(2);
	}

	@Override
	protected void onSuccess(JsonElement root) {
		// a finished refresh returns the request type to its initial state
		if (accounts.requestType == 4){
			accounts.requestType = 1;
		}
		JsonEntities entities = (JsonEntities) root;
		accounts.accountsData= (JsonAccounts) entities;
		HashMap<String, ArrayList<NameValue>> filters=new HashMap<String, ArrayList<NameValue>>();
		// The filter map holds a single entry, keyed by the localized status label, with the
		// status names from this reply.
		filters.put(LabelUtils.getTemplateString(accounts, R.string.account_status), accounts.accountsData.statusNames);
		list.adapter.setFilterMap(filters);
		if (list.items == null) {
			list.items = new ArrayList<>();
		}
		// Page 1 replaces the list contents; later pages append to the items already loaded.
		if (list.page == 1){
			list.items.clear();
		}
		
		accounts.onEntitiesReceived(entities);
		list.items.addAll(entities.getList());

		// An empty search box is applied as-is through filterSearch, while a non-empty box is
		// reset to empty text instead.
		if (TextUtils.isEmpty(accounts.searchText.getText())){
			accounts.filterSearch(accounts.searchText.getText().toString());
		}else{
			accounts.searchText.setText("");
		}
		
		list.listView.onRefreshComplete();
		// scroll to the title row with the requested id, if any
		if (titleId > 0) {
			int index = 0;
			// The loop keeps the last matching row, and index 0 also means not found, so a match
			// at position 0 never scrolls.
			for (int i = 0; i < list.adapter.getItems().size(); i++) {
				if (list.adapter.getItems().get(i) instanceof JsonElementTitle
						&& ((JsonElementTitle) list.adapter.getItems()
								.get(i)).id == titleId)
					index = i;
			}
			if (index > 0) {
				Handler mHandle = new Handler();
				// The selection happens 200 ms after this callback returns, through
				// ScrollAccountsRunnable and then SetSelectionRunnable on the UI thread.
				mHandle.postDelayed(new ScrollAccountsRunnable(this, index), 200);
			}
		}
		// a full page of 20 means more may follow
		if (entities.getList() != null
				&& !entities.getList().isEmpty()
				&& entities.getList().size() >= 20)
			list.adapter.setState(0);
		else if (list.items.isEmpty())
			list.adapter.setState(3);
		else
			list.adapter.setState(2);
	}

	@Override
	protected void onErrorHandled() {
		list.adapter.setState(4);
		list.listView.onRefreshComplete();
		--list.page;
	}

}
