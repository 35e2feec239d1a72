/*
 * Click handler for an EntityDataHolder field that opens the Selected screen in one of three ways,
 * each with 4 as the third argument. The field's property name is checked first, then the
 * application launch count.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.activity.others.Selected;
import com.quanorel.ingage.core.ipc.tools.Url;

/**
 * Chooses between account search, agent search, and the empty-start selection.
 */
class AccountItemClick implements View.OnClickListener {
	final JsonItem item;
	final EntityDataHolder holder;

	AccountItemClick(EntityDataHolder holder, JsonItem item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// parentAccountId always opens the account search, whatever the launch count.
		if ("account.parentAccountId".equals(this.item.getEntryPropertyName())) {
			Url url = new Url("/mobile/search/account.action");
			Selected.startWithUrl((Activity) this.holder.context, 0, 4,
					url);
		} else if (IngageApplication.getLaunchCount(this.holder.context) == 1) {
			Url url = new Url("/mobile/agent/search.action");
			Selected.startWithUrl((Activity) this.holder.context, 14, 4,
					url);
			// Only this branch records the item on the holder as linkedItem.
			this.holder.linkedItem = this.item;
		} else {
			// Any other launch count, including 0, opens the selection with no search URL.
			Selected.startWithEmpty((Activity) this.holder.context, 0, 4, false);
		}
	}
}
