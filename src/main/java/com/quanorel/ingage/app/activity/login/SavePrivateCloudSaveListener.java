/*
 * Save button on SavePrivateCloud. Leading and trailing spaces are dropped before checkDomain
 * runs, so "  abc " is checked as "abc".
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Passes the trimmed input text to the domain check.
 */
class SavePrivateCloudSaveListener implements OnClickListener{
	final SavePrivateCloud cloud;
	SavePrivateCloudSaveListener(SavePrivateCloud cloud){
		this.cloud = cloud;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		cloud.checkDomain(cloud.valueInput.getText().toString().trim());
	}
}
