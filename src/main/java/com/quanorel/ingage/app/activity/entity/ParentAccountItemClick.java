/*
 * Starts the account picker for an account field. Only account.parentAccountId switches on the
 * launch count: a count of 1 opens the agent search URL with list type 14 and links the item on
 * the holder. Any other count opens the account search with list type 0. Every other item gets the
 * empty Selected list of type 0.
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
 * Differs from AccountItemClick: the launch-count test applies only to parentAccountId.
 */
class ParentAccountItemClick implements View.OnClickListener {
	final JsonItem item;
	final EntityDataHolder holder;

	ParentAccountItemClick(EntityDataHolder holder, JsonItem item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		if ("account.parentAccountId".equals(this.item.getEntryPropertyName())) {
			// holder.linkedItem is set only on this path, not in the other two branches.
			if (IngageApplication.getLaunchCount(this.holder.context) == 1) {
				Url url = new Url("/mobile/agent/search.action");
				Selected.startWithUrl((Activity) this.holder.context, 14, 4,
						url);
				this.holder.linkedItem = this.item;
			} else {
				Url url = new Url(
						"/mobile/search/account.action");
				Selected.startWithUrl((Activity) this.holder.context, 0, 4,
						url);
			}
		} else {
			Selected.startWithEmpty((Activity) this.holder.context, 0, 4, false);
		}
	}
}
