/*
 * Cancel button on SavePrivateCloud. It finishes the screen without setting a result, so no host
 * is written.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SavePrivateCloudCancelListener implements OnClickListener{
	final SavePrivateCloud cloud;
	SavePrivateCloudCancelListener(SavePrivateCloud cloud){
		this.cloud = cloud;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		cloud.finish();
	}
	
}
