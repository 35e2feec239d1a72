/*
 * Runnable that hides the timer's hint view by setting it to GONE.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

class HideViewTask implements Runnable
{
	final NewFeedsHintTimer timer;

	HideViewTask(NewFeedsHintTimer timer_)
	{
		timer = timer_;
	}

	@Override
	public void run()
	{
		timer.view.setVisibility(View.GONE);
	}
}
