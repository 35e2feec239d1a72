/*
 * Finishes TrendEntitySelectTypes with result code 1 instead of RESULT_OK. The returned intent is
 * aimed at Screen and carries "approvers" = 1, which lets the caller tell this choice apart from
 * an entity type selection.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.performance.Screen;

class OpenScreenClickListener implements View.OnClickListener {
	final TrendEntitySelectTypes activity;

	OpenScreenClickListener(TrendEntitySelectTypes activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent i = new Intent(activity,
				Screen.class);
		i.putExtra("approvers", 1);
		activity.setResult(1, i);
		activity.finish();		
	}

}
