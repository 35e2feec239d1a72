/*
 * UI-thread step posted by CardRecognizeTask after a successful recognition; it shows the newly
 * written file path on the task's LeadsCreate.
 */
package com.quanorel.ingage.app.activity.sales_leads;

class CardUrlUpdateRunnable implements Runnable
{
	final CardRecognizeTask task;
	final String url;

	CardUrlUpdateRunnable(CardRecognizeTask cardrecognizetask, String s)
	{
		super();
		task = cardrecognizetask;
		url = s;
	}

	public void run()
	{
		task.activity.showPicture(url);
	}
}
