/*
 * Retries the next page when the list footer is tapped. loadPage(false) keeps the page counter,
 * which the error callback has already stepped back.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReloadClickListener implements OnClickListener {

	final CompanyListFragment fragment;
	
	ReloadClickListener(CompanyListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.loadPage(false);
	}
}
