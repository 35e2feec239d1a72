/*
 * UI-thread step posted by CardRecognizeTask when recognize returned 1 but no output file exists;
 * it shows the task's fallbackUrl.
 */
package com.quanorel.ingage.app.activity.sales_leads;

class LoadCardUrlRunnable implements Runnable
{
	final CardRecognizeTask task;

	LoadCardUrlRunnable(CardRecognizeTask cardrecognizetask)
	{
		super();
		task = cardrecognizetask;
	}

	public void run()
	{
		task.activity.showPicture(task.fallbackUrl);
	}
}
