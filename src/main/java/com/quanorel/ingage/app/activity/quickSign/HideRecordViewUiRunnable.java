/*
 * Hides record_view with GONE, so the view also stops taking layout space; it must run on the UI
 * thread, which HideRecordViewRunnable ensures.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.view.View;

import com.quanorel.ingage.app.R;

class HideRecordViewUiRunnable implements Runnable {
	HideRecordViewUiRunnable(HideRecordViewRunnable hideRecordViewRunnable) {
		this.hideTask = hideRecordViewRunnable;
	}

	private final HideRecordViewRunnable hideTask;

	@Override
	public void run() {
		hideTask.record.findViewById(R.id.record_view).setVisibility(View.GONE);
	}
}
