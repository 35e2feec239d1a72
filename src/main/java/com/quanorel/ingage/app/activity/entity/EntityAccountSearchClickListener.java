/*
 * Handles a tap on the account search field: it opens one of two search screens through
 * Selected.startWithUrl and either links the given item in the activity's data holder or clears
 * that link.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.activity.others.Selected;
import com.quanorel.ingage.core.ipc.tools.Url;

class EntityAccountSearchClickListener implements View.OnClickListener {
	final EntityUpdate entityUpdate;
	final JsonItem item;

	EntityAccountSearchClickListener(EntityUpdate entityUpdate, JsonItem item) {
		this.entityUpdate = entityUpdate;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// A launch count of exactly 1 opens the agent search with this item linked; any other
		// count opens the account search and sets linkedItem to null.
		if (IngageApplication.getLaunchCount(entityUpdate) == 1) {
			Url url = new Url("/mobile/agent/search.action");
			Selected.startWithUrl(entityUpdate, 14, 4,
					url);
			entityUpdate.dataHolder.linkedItem = item;
		} else {
			Url url = new Url("/mobile/search/account.action");
			entityUpdate.dataHolder.linkedItem = null;
			Selected.startWithUrl(entityUpdate, 0, 4, url);
		}
	}
}
