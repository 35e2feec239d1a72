/*
 * Clears the defaultShow flag of one filter item. It then rebuilds the adapter owner's item list
 * and redraws the adapter.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;

class DefaultShowOffClickListener implements View.OnClickListener {
	DefaultShowOffClickListener(FilterItemSetting.FilterItemAdapter holder, JsonItem item) {
		this.holder = holder;
		this.item = item;
	}

	final FilterItemSetting.FilterItemAdapter holder;
	final JsonItem item;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		item.defaultShow = false;
		// The list is rebuilt before notifyDataSetChanged, so the adapter redraws from data that
		// already reflects the new flag.
		holder.owner.buildItemList();
		holder.owner.adapter.notifyDataSetChanged();
	}

}
