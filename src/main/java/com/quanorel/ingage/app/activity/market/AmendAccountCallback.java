/*
 * Handles the reply to an account change requested from CreateAccounts. An OK result reloads page
 * 1 of the current tab and shows the amend-success label as a toast. Any other result shows the
 * string resource named by the returned code. A request error sets the adapter to state 4, ends
 * the pull-to-refresh and steps the page counter back by one.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AmendAccountCallback extends ResultHandler{

	final EntityList.ListTab list;
	final CreateAccounts accounts;
	
	AmendAccountCallback(CreateAccounts accounts, Context context,
			EntityList.ListTab list) {
		super(context);
		this.accounts=accounts;
		this.list=list;
	}
	
	@Override
	protected void onSuccess(JsonElement root) {
		JsonEntities ent = (JsonEntities)root;
		if(ent.isResultOk()){
			accounts.loadPage(accounts.currentTab, 1, -1, true);
			LabelUtils.makeLabelToast(accounts, LabelUtils.getLabelFromApp(R.string.account_status_amend_success), Toast.LENGTH_SHORT).show();
		}else{
			LabelUtils.makeLabelToast(accounts, StringResources.getStringByName(this.getContext(), ent.scode), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {
		list.adapter.setState(4);
		list.listView.onRefreshComplete();
		--list.page;
	}

}
