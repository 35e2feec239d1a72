/*
 * Click listener that records the click with NBSEventTrace and then finishes the given activity.
 * It sets no result itself, so any result set earlier stays in place.
 */
package com.quanorel.ingage.app.activity.notice;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Closes the notice screen it was built with.
 */
class NoticeDetailBackClickListener implements View.OnClickListener {
	final Activity activity;

	NoticeDetailBackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.finish();
	}
}
