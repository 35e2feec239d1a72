/*
 * UI-thread step posted by CardRecognizeTask when recognize does not return 1 or throws; it shows
 * the task's fallbackUrl.
 */
package com.quanorel.ingage.app.activity.sales_leads;

class FallbackCardUrlRunnable implements Runnable
{
	final CardRecognizeTask task;

	FallbackCardUrlRunnable(CardRecognizeTask cardrecognizetask)
	{
		super();
		task = cardrecognizetask;
	}

	public void run()
	{
		task.activity.showPicture(task.fallbackUrl);
	}
}
