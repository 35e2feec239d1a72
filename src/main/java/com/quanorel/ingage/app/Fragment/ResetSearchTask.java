/*
 * Forwards a reset-search request from whatever thread runs it onto the UI thread, where
 * ResetSearchUiTask does the work; nothing is posted when the fragment is detached.
 */
package com.quanorel.ingage.app.Fragment;

import android.support.v4.app.FragmentActivity;

class ResetSearchTask implements Runnable
{
	final MessageFragment listFragment; 
	
	ResetSearchTask(MessageFragment pmListActivity)
	{
		this.listFragment = pmListActivity;
	}

	@Override
	public void run()
	{
		FragmentActivity a = listFragment.getActivity();
		if (a!=null)
			a.runOnUiThread(new ResetSearchUiTask(this));
	}
}
