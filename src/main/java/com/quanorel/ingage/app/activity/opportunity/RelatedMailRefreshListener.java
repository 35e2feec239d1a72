/*
 * Pull-to-refresh on the related-mail list reloads it through the screen's first-page load.
 */
package com.quanorel.ingage.app.activity.opportunity;

import com.quanorel.ingage.core.widget.ManualListView;

class RelatedMailRefreshListener implements ManualListView.OnRefreshListener
{
	final OpportunityRelatedMail mail;

	RelatedMailRefreshListener(OpportunityRelatedMail mail)
	{
		this.mail = mail;
	}

	@Override
	public void onRefresh()
	{
		mail.loadFirstPage();
	}
}
