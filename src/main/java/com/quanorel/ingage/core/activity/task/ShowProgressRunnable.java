/*
 * First UI-thread step of startAsync. When showProgress is set, it replaces any showing progress
 * dialog with a new one, using a null title for titleId -1. It then shows the loading indicator.
 */
package com.quanorel.ingage.core.activity.task;

import android.app.ProgressDialog;

class ShowProgressRunnable<T> implements Runnable {

	final AsyncRunner<T> runner;

	ShowProgressRunnable(AsyncRunner<T> r) {
		runner = r;
	}

	@Override
	public void run() {
		try {
			if (runner.showProgress) {
				if (runner.activity.progressDialog != null
						&& runner.activity.progressDialog.isShowing()) {
					// 先关闭已显示的对话框
					try {

						runner.activity.progressDialog.dismiss();
					} catch (IllegalArgumentException e) {
					}
				}
				runner.activity.progressDialog = ProgressDialog.show(
						runner.activity, (runner.titleId == -1) ? null
								: runner.activity.getString(runner.titleId),
						runner.activity.getString(runner.msgId));
			}
			runner.activity.showLoading();
		} catch (Exception e) {
		}
	}
}
