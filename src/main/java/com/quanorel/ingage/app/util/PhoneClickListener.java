/*
 * Click handler that shows the one-option dialog built by DialogUtils.createOneOptionDialog for
 * the captured phone value.
 */
package com.quanorel.ingage.app.util;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.DialogUtils;

final class PhoneClickListener implements View.OnClickListener {

	final Activity activity;
	final String phone;
	
	PhoneClickListener(Activity activity, String phone){
		this.activity = activity;
		this.phone = phone;
	}
	
	@Override
	public void onClick(View v) {
		// The tracer is called before the dialog, as in the other listeners.
		NBSEventTrace.onClickEvent(v);
		DialogUtils.createOneOptionDialog(activity, phone).show();			
	}

}
