/*
 * Handles replies to CompanyListFragment's page requests, merging each page into the fragment's
 * companies and setting the adapter's footer state from the page size.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonCompanies;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CompanyListLoadCallback extends ResultHandler {
	final CompanyListFragment fragment;
	
	CompanyListLoadCallback(CompanyListFragment fragment, Context context){
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onCancel() {
		fragment.listView.setRefreshState(2);
	}

	@Override
	protected void onSuccess(JsonElement json) {
		JsonCompanies result = (JsonCompanies) json;
		if(result.scode.equals("0")){
			// Page 1 means a fresh load or a refresh, so the old rows are dropped only once the
			// new ones have arrived.
			if(fragment.page==1){
				fragment.companies.clear();
			}
			fragment.companies.addAll(result.companies);
			fragment.listView.onRefreshComplete();
			if (!result.companies.isEmpty()) {
				// A full page of 20 sets state 0, so scrolling may fetch the next page; 13 rows
				// set state 2, and an empty page sets state 3.
				if (result.companies.size()<CompanyListFragment.PAGE_SIZE) {
					fragment.adapter.setState(2);
				}else{
					fragment.adapter.setState(0);
				}
			} else {
				fragment.adapter.setState(3);
			}
			fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onErrorHandled() {
		fragment.adapter.setState(4);
		fragment.listView.onRefreshComplete();
		// Undoes the increment in loadPage, so a retry asks for the same page again.
		fragment.page--;
		
	}

}
