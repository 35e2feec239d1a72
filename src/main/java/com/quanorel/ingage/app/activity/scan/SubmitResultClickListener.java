/*
 * Submit handler. While the scan model still flags duplicate values it only shows a warning.
 * Otherwise it returns the whole ScanModel under the "values" extra with RESULT_OK and closes the
 * screen.
 */
package com.quanorel.ingage.app.activity.scan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitResultClickListener implements View.OnClickListener {
	final ScanResult result;
	
	SubmitResultClickListener(ScanResult result) {
		this.result = result;
	}
	
	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		if (result.scanModel.hasDuplicates) {
			result.showOnlyOneWarning();
		} else {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("values", result.scanModel);
			result.setResult(Activity.RESULT_OK, returnIntent);
			result.finish();
		}
	}
}
