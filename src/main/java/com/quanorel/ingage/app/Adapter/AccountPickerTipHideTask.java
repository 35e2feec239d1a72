/*
 * Hides the tip view held by its AccountPickerTipTimer once that timer posts it to the UI thread.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

class AccountPickerTipHideTask implements Runnable
{
	final AccountPickerTipTimer wrapper;

	AccountPickerTipHideTask(AccountPickerTipTimer wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public void run() {
		wrapper.target.setVisibility(View.GONE);
	}
}
