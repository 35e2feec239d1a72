/*
 * Applies one page of related emails to the mail screen. Page 1 replaces the items, later pages
 * append, and the adapter state records whether more may follow.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonFZRelationEmails;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class RelatedMailLoadCallback extends ResultHandler
{
	final OpportunityRelatedMail mail;

	RelatedMailLoadCallback(OpportunityRelatedMail mail, Context context)
	{
		super(context);
		this.mail = mail;
	}

	@Override
	protected void onSuccess(JsonElement element)
	{
		JsonFZRelationEmails elements = (JsonFZRelationEmails) element;
		if (elements.scode.equals("0")) {
			if (mail.page == 1) {
				mail.items.clear();
			}
			mail.items.addAll(elements.relation);
			mail.listView.onRefreshComplete();
			// More than 10 rows sets state 0, which the scroll listener needs before it reloads;
			// 10 or fewer sets 3. So 11 rows give 0 and 10 rows give 3.
			if (elements.relation.size() > 10) {
				mail.adapter.setState(0);
			} else {
				mail.adapter.setState(3);
			}
			mail.adapter.notifyDataSetChanged();
		} else {
			LabelUtils.makeLabelToast(mail,
					StringResources.getStringByName(mail, elements.scode), 0).show();
		}
	}

	@Override
	protected void onErrorHandled()
	{
		// Errors set state 4, stop the refresh indicator and decrement page by one.
		mail.adapter.setState(4);
		mail.listView.onRefreshComplete();
		OpportunityRelatedMail relatedMail = mail;
		relatedMail.page--;
	}
}
