/*
 * Closes the ProfileModify activity when its view is clicked, after the click is recorded by the
 * event tracer.
 */
package com.quanorel.ingage.app.activity.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ModifyCloseListener implements View.OnClickListener {
	
	ProfileModify modify;
	
	ModifyCloseListener(ProfileModify profileModify){
		super();
		modify=profileModify;
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		modify.finish();
	}

}
