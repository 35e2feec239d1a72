/*
 * Starts SeekList without waiting for a result, passing the current tab's items, the activity's
 * belongId, its list type as appId and its smartView.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.activity.sales_leads.SeekList;

class ContactListInObjectSeekClick implements View.OnClickListener {

	ContactListInObject activity;

	ContactListInObjectSeekClick(ContactListInObject activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(activity, SeekList.class);
		// Only the tab at currentTab supplies the values, so items in other tabs are not sent.
		EntityList.ListTab tab = activity.tabs.get(activity.currentTab);
		intent.putExtra("values", tab.items);
		intent.putExtra("belongId", activity.getBelongId());
		intent.putExtra("appId", activity.getListType());
		intent.putExtra("smartViews", activity.smartView);
		activity.startActivity(intent);
	
	}

}
