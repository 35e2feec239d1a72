/*
 * Opens another related-mail screen for the current search key and opportunity, expecting a result
 * under request code 32. An empty or null key makes the click do nothing.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpenRelatedMailClickListener implements View.OnClickListener
{
	final OpportunityRelatedMail mail;

	OpenRelatedMailClickListener(OpportunityRelatedMail mail)
	{
		this.mail = mail;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		if (!TextUtils.isEmpty(mail.searchKey)) {
			Intent intent = new Intent(mail, OpportunityRelatedMail.class);
			intent.putExtra("key", mail.searchKey);
			intent.putExtra("opportunityId", mail.opportunityId);
			mail.startActivityForResult(intent, 32);
		}
	}
}
