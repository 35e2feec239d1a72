/*
 * Delayed runnable posted by FeedsLoadCallback; when it fires, it hands HideViewTask to the
 * activity's UI thread to hide the hint.
 */
package com.quanorel.ingage.app.activity.entity;

import android.widget.TextView;

class NewFeedsHintTimer implements Runnable
{
	final FeedsLoadCallback parent;
	final TextView view;

	NewFeedsHintTimer(FeedsLoadCallback parent_, TextView view_)
	{
		parent = parent_;
		view = view_;
	}

	@Override
	public void run()
	{
		parent.entityShow.runOnUiThread(new HideViewTask(this));
	}
}
