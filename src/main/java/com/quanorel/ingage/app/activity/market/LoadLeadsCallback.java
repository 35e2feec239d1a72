/*
 * Applies a page of leads returned for CreateLeads. Page 1 first clears the collected titles. An
 * empty reply sets the adapter to state 3. A non-empty reply goes to the adapter, is appended to
 * the titles and may schedule a scroll to a title row. Its state is then 0 for 20 or more leads,
 * otherwise 2, or 3 if nothing is collected. Errors end the refresh and step the page back.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Context;
import android.os.Handler;

import com.quanorel.ingage.app.activity.sales_leads.JsonLeads;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class LoadLeadsCallback extends ResultHandler {

	final CreateLeads activity;
	final long titleId;
	
	LoadLeadsCallback(CreateLeads activity, Context context, long titleId) {
		super(context);
		this.activity = activity;
		this.titleId = titleId;
	}

	@Override
	protected void onSuccess(JsonElement root) {
		JsonLeads leads = (JsonLeads) root;
		if (activity.page == 1) {
			activity.elementTitles.clear();
		}
		// An empty reply on a later page also sets state 3 but leaves the titles already loaded in
		// place.
		if(leads.leads.size()==0){
			activity.leadsAdapter.setState(3);
			activity.listView.onRefreshComplete();
		}else{
			activity.leadsAdapter.setLeads(leads);
			activity.elementTitles.addAll(leads.leads);
			// scroll to the title row with the requested id, if any
			if (titleId > 0) {
				// As with accounts, index 0 means no match and the last matching row wins.
				int index = 0;
				for (int i = 0; i < activity.leadsAdapter.getItems().size(); i++) {
					if (activity.leadsAdapter.getItems().get(i) instanceof JsonElementTitle
							&& activity.leadsAdapter.getItems()
									.get(i).id == titleId)
						index = i;
				}
				if (index > 0) {
					Handler mHandle = new Handler();
					mHandle.postDelayed(new ScrollLeadsRunnable(this, index), 200);
				}
			}
			activity.listView.onRefreshComplete();
			activity.leadsAdapter.updateState(true);
			// a full page of 20 means more may follow
			if(leads.leads.size() >= 20){
				activity.leadsAdapter.setState(0);
			}else{
				if(activity.elementTitles.isEmpty()){
					activity.leadsAdapter.setState(3);
				}else{
					activity.leadsAdapter.setState(2);
				}
			}
		}
	}

	@Override
	protected void onErrorHandled() {
		activity.listView.onRefreshComplete();
		// Unlike the accounts callbacks, the adapter state is left unchanged here.
		--activity.page;
	}

}
