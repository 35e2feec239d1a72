package com.quanorel.ingage.app.activity.publicAccount;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Confirm of the step filter: returns the selected step index under "selected", the key the
 * filter was opened with.
 */
class FilterConfirmClickListener implements View.OnClickListener {
	final HighSeaPoolListFilter filter;

	FilterConfirmClickListener(HighSeaPoolListFilter filter) {
		this.filter = filter;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent();
		intent.putExtra("selected", filter.selectedIndex);
		filter.setResult(Activity.RESULT_OK, intent);
		filter.finish();
	}
}
