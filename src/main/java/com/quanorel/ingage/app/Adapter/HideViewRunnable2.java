package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.view.View;

class HideViewRunnable2 implements Runnable
{

	final AccountListAdapter3 owner;
	final View target;

	HideViewRunnable2(AccountListAdapter3 owner, View target) {
		this.owner = owner;
		this.target = target;
	}

	/**
	 * Runs after the delay and moves the hide onto the activity's UI thread.
	 */
	@Override
	public void run() {
		((Activity) owner.context).runOnUiThread(new HideViewTask2(this));
	}

}
