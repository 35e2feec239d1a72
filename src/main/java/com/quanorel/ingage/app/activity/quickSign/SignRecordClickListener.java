/*
 * Click handler that hides the keyboard and then opens the image picker 100 ms later through
 * DelayedImagePickRunnable, so the picker opens after the keyboard is dismissed.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.os.Handler;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SignRecordClickListener implements View.OnClickListener {
	
	SignRecordClickListener(QuickSignRecord mainActivity) {
		this.record = mainActivity;
	}

	final QuickSignRecord record;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		record.hideKeyboard();
		new Handler().postDelayed(new DelayedImagePickRunnable(this), 100);
	}
}
