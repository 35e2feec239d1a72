/*
 * Forwards a clear-search request from whatever thread runs it onto the UI thread, where
 * ClearSearchUiTask does the work.
 */
package com.quanorel.ingage.app.Fragment;

import android.support.v4.app.FragmentActivity;

class ClearSearchTask implements Runnable
{
	final MessageFragment listFragment; 
	
	ClearSearchTask(MessageFragment listFragment)
	{
		this.listFragment = listFragment;
	}

	@Override
	public void run()
	{
		FragmentActivity a = listFragment.getActivity();
		// A detached fragment has no activity, so nothing is posted in that case.
		if (a!=null)
			a.runOnUiThread(new ClearSearchUiTask(this));
	}
}
