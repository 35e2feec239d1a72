/*
 * Back-button handler that logs the tap with the NBS event tracer and closes the Privacy screen.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PrivacyBackListener implements View.OnClickListener
{
	final Privacy privacy;
	PrivacyBackListener(Privacy privacy) {
		super();
		this.privacy = privacy;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		privacy.finish();
	}
}
