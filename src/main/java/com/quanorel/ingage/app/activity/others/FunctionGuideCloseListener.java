/*
 * Click listener for the guide's close control: reports the click to the event-trace agent, then
 * finishes the FunctionGuide activity.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FunctionGuideCloseListener implements View.OnClickListener {

	final FunctionGuide guide;

	FunctionGuideCloseListener(FunctionGuide vthis) {
		guide = vthis;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		guide.finish();
	}

}
