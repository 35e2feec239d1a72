/*
 * Holds a keyword and filter pair fixed at construction, and on click has the related-mail screen
 * relate emails using exactly that pair.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MailFilterClickListener implements View.OnClickListener
{
	final OpportunityRelatedMail mail;
	final String keyword;
	final String filter;

	MailFilterClickListener(OpportunityRelatedMail mail, String keyword, String filter)
	{
		this.mail = mail;
		this.keyword = keyword;
		this.filter = filter;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		mail.relateEmail(keyword, filter);
	}
}
