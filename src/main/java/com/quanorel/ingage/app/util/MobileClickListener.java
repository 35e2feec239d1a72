/*
 * Click handler that shows the two-option dialog built by DialogUtils.createTwoOptionDialog for
 * the captured mobile number.
 */
package com.quanorel.ingage.app.util;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.DialogUtils;

final class MobileClickListener implements View.OnClickListener {

	final Activity activity;
	final String mobile;
	
	MobileClickListener(Activity activity, String mobile){
		this.activity = activity;
		this.mobile = mobile;
	}
	
	@Override
	public void onClick(View v) {
		// The tracer is called before the dialog is shown, matching the other listeners.
		NBSEventTrace.onClickEvent(v);
		DialogUtils.createTwoOptionDialog(activity, mobile).show();			
	}

}
