/*
 * Closes the ScreenSeekBar activity without setting a result, so the caller gets the default
 * canceled result.
 */
package com.quanorel.ingage.app.activity.performance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SeekBarFinishClickListener implements View.OnClickListener
{
	final ScreenSeekBar seekBar;

	SeekBarFinishClickListener(final ScreenSeekBar seekBar)
	{
		this.seekBar = seekBar;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		seekBar.finish();
	}
}
