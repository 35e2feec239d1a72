/*
 * Back-button handler that logs the tap with the NBS event tracer and closes the PrivateClouds
 * screen.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PrivateCloudsBackListener implements View.OnClickListener
{
	final PrivateClouds clouds;
	PrivateCloudsBackListener(PrivateClouds clouds) {
		super();
		this.clouds = clouds;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		clouds.finish();
	}
}
