/*
 * UI-thread step that dismisses progressDialog2 of the activity held by the posting
 * DismissDialogRunnable.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

/**
 * 隐藏提示框
 */
class DismissDialogUiRunnable implements Runnable
{
	final DismissDialogRunnable parentRunnable;

	DismissDialogUiRunnable(DismissDialogRunnable parentRunnable)
	{
		this.parentRunnable = parentRunnable;
	}

	@Override
	public void run()
	{
		parentRunnable.activity.progressDialog2.dismiss();
	}
}
