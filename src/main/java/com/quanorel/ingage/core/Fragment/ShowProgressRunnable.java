/*
 * Step 1 of the activity chain, run on the UI thread. If showDialog is set, it shows a
 * ProgressDialog, untitled when titleResId is -1, and stores it for step 4. It then calls
 * onTaskStarted. Any exception is swallowed, which also skips onTaskStarted.
 */
package com.quanorel.ingage.core.Fragment;

import android.app.ProgressDialog;

// step 1
class ShowProgressRunnable implements Runnable {
	final AsyncTaskRunnable task;

	ShowProgressRunnable(AsyncTaskRunnable task) {
		this.task = task;
	}

	@Override
	public void run() {
		// 主线程访问放入try catch
		try {
			if (task.showDialog) {

				// 更严谨的处理，确保对话框结束
				if (task.activity.progressDialog != null
						&& task.activity.progressDialog.isShowing()) {
					// The field is about to be overwritten, so an older dialog that is still
					// showing is closed first, and the IllegalArgumentException from a detached
					// window is ignored.
					try {
						task.activity.progressDialog.dismiss();
					}catch (IllegalArgumentException e){

					}
				}

				task.activity.progressDialog = ProgressDialog
						.show(task.activity,
								task.titleResId == -1 ? null : task.activity
										.getString(task.titleResId),
								task.activity.getString(task.messageResId));
			}
			task.activity.onTaskStarted();
		}catch (Exception e) {

		}
	}
}
