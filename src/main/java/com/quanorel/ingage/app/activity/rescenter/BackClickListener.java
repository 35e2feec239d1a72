/*
 * Closes the ResourceDetail screen on click, after recording the click with the trace agent.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BackClickListener implements View.OnClickListener {
	final ResourceDetail detail;

	BackClickListener(ResourceDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		detail.finish();
	}
}
