/*
 * Handles the reply to saving related emails. Score "0" closes the mail screen with RESULT_OK and
 * an empty intent; any other score is shown as a toast from the string resource of that name.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonFZRelationEmails;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class RelatedMailSaveCallback extends ResultHandler
{
	final OpportunityRelatedMail mail;

	RelatedMailSaveCallback(OpportunityRelatedMail mail, Context context)
	{
		super(context);
		this.mail = mail;
	}

	@Override
	protected void onSuccess(JsonElement element)
	{
		JsonFZRelationEmails emails = (JsonFZRelationEmails) element;
		if (emails.scode.equals("0")) {
			Intent ret = new Intent();
			mail.setResult(Activity.RESULT_OK, ret);
			mail.finish();
		} else {
			LabelUtils.makeLabelToast(mail,
					StringResources.getStringByName(mail, emails.scode), 0).show();
		}
	}

	@Override
	protected void onErrorHandled()
	{
		// On errors the screen stays open: the adapter goes to state 4, the refresh indicator
		// stops and page is decremented, as in the load callback.
		mail.adapter.setState(4);
		mail.listView.onRefreshComplete();
		OpportunityRelatedMail relatedMail = mail;
		relatedMail.page--;
	}
}
