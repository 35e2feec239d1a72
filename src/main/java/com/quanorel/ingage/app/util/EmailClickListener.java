/*
 * Click handler that shows an option dialog for an email value, built by
 * DialogUtils.createAltOptionDialog from the activity and address captured at construction.
 */
package com.quanorel.ingage.app.util;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.DialogUtils;

final class EmailClickListener implements View.OnClickListener {

	final Activity activity;
	final String email;
	
	EmailClickListener(Activity activity, String email){
		this.activity = activity;
		this.email = email;
	}
	
	@Override
	public void onClick(View v) {
		// The view goes to the click tracer before the dialog is built, so the click is recorded
		// even if dialog creation throws.
		NBSEventTrace.onClickEvent(v);
		DialogUtils.createAltOptionDialog(activity, email).show();			
	}

}
