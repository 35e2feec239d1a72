/*
 * Click listener that records the click with NBSEventTrace, then finishes the
 * FMCGPerformanceScreen it was given, without setting a result here.
 */
package com.quanorel.ingage.app.FMCG.performance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScreenCloseListener implements View.OnClickListener {
	final FMCGPerformanceScreen screen;


	ScreenCloseListener(FMCGPerformanceScreen s) {
		super();
		screen = s;

	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		screen.finish();

	}

}
