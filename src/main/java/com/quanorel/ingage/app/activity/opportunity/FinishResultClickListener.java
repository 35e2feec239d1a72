/*
 * Closes the related-mail screen with RESULT_OK and an empty intent, so the caller's
 * onActivityResult sees success but gets no extras.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinishResultClickListener implements View.OnClickListener
{
	final OpportunityRelatedMail mail;

	FinishResultClickListener(OpportunityRelatedMail mail)
	{
		this.mail = mail;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent();
		mail.setResult(Activity.RESULT_OK, intent);
		mail.finish();
	}
}
