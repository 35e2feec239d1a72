/*
 * Handles the server's reply to a request made from CreateAccounts. An OK result reloads page 1 of
 * the current tab, sets the list adapter to state 2, ends the pull-to-refresh and shows a success
 * toast. A failed result shows a toast for the returned code. A request error sets state 4 and
 * steps the page counter back.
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

/**
 * 添加至市场返回处理类
 */
class AddMarketCallback extends ResultHandler {
	final EntityList.ListTab list;
	final CreateAccounts accounts;
	
	AddMarketCallback(CreateAccounts accounts, Context context,
			EntityList.ListTab list) {
		super(context);
		this.accounts = accounts;
		this.list = list;
	}
	
	@Override
	protected void onSuccess(JsonElement root) {
		JsonEntities entity = (JsonEntities) root;
		if(entity.isResultOk()){
			accounts.loadPage(accounts.currentTab, 1, -1, true);
			list.adapter.setState(2);
			list.listView.onRefreshComplete();
			accounts.loadPage(accounts.currentTab, 1, -1, true);
			LabelUtils.makeLabelToast(accounts,LabelUtils.getTemplateString(accounts, R.string.add_market_win),Toast.LENGTH_SHORT).show();
		}else{
			// The code campaign015 gets its own template message, and it is the only failure code
			// that also moves the adapter to state 2.
			if("campaign015".equals(entity.scode)){
				LabelUtils.makeLabelToast(accounts,LabelUtils.getTemplateString(accounts, R.string.campaign015),Toast.LENGTH_SHORT).show();
				list.adapter.setState(2);
			}else{
				// Other codes are looked up as string resources by name, so the toast text comes
				// from a resource named exactly like the returned code.
				LabelUtils.makeLabelToast(accounts,
						StringResources.getStringByName(getContext(), entity.scode),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onErrorHandled() {
		list.adapter.setState(4);
		list.listView.onRefreshComplete();
		// Stepping the page back lets the next load ask for the same page again; if page was 3
		// when the request failed, it becomes 2.
		list.page--;
	}
}
