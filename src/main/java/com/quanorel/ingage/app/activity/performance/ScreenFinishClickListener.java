/*
 * Closes the Screen activity without setting a result, so the caller gets the default canceled
 * result.
 */
package com.quanorel.ingage.app.activity.performance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScreenFinishClickListener implements View.OnClickListener
{
	final Screen screen;

	ScreenFinishClickListener(final Screen screen)
	{
		this.screen = screen;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		screen.finish();
	}
}
