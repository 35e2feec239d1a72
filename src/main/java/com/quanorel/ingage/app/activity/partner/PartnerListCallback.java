package com.quanorel.ingage.app.activity.partner;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonCustomizes;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class PartnerListCallback extends ResultHandler {

	final PartnerListForObject partnerList;

	PartnerListCallback(PartnerListForObject list, Context context) {
		super(context);
		partnerList = list;
	}

	@Override
	protected void onSuccess(JsonElement response) {
		JsonCustomizes jsonCustomizes = (JsonCustomizes) response;

		// Any scode other than "0" leaves the list and the adapter state unchanged.
		if (jsonCustomizes.scode.equals("0")) {
			// Only page 1 replaces the list contents; later pages are appended.
			if (partnerList.pageIndex == 1) {
				partnerList.customizes.clear();
			}
			partnerList.customizes.addAll(jsonCustomizes.customizes);
			partnerList.listView.onRefreshComplete();
			// State 3 marks an empty result and 2 a partial page; a full page sets 0, so the
			// scroll listener will load more.
			if (jsonCustomizes.customizes.isEmpty()) {
				partnerList.adapter.setState(3);
			} else if (jsonCustomizes.customizes.size() < 20)
				partnerList.adapter.setState(2);
			else
				partnerList.adapter.setState(0);
			partnerList.adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onErrorHandled() {
		partnerList.adapter.setState(4);
		partnerList.listView.onRefreshComplete();
		// State 4 marks the failure, and pageIndex steps back by one.
		partnerList.pageIndex--;
	}
}
