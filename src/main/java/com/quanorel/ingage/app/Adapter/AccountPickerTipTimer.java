/*
 * Runs after the tip delay and posts AccountPickerTipHideTask to the owner activity's UI thread,
 * where the target view is hidden. The owner's context must be an Activity.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.view.View;

class AccountPickerTipTimer implements Runnable
{

	final AccountPickerAdapter owner;
	final View target;

	AccountPickerTipTimer(AccountPickerAdapter owner, View target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void run() {
		((Activity) owner.context).runOnUiThread(new AccountPickerTipHideTask(this));
	}

}
