/*
 * Reports the click to the NBSEventTrace instrumentation and takes no other action.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoOpClickListener implements View.OnClickListener{

	final CompanyDetail companyDetail;

	NoOpClickListener(CompanyDetail companyDetail){
		this.companyDetail = companyDetail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	
	}

}
