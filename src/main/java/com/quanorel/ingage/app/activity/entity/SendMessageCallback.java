/*
 * Handles the reply to sending a fast feed from EntityShow. An OK reply clears a lead's isNew flag
 * and returns the lead to the caller, then resets the draft and attachments, posts a sent
 * notification and refreshes the list. A non-OK reply shows a toast for its scode. A failed
 * request opens a dialog to resend the same list or give up.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;

class SendMessageCallback extends
		ResultHandler {
	final EntityShow entityShow;
	/**
	 * The payload is kept so that ResendListener can submit exactly the same list again after a
	 * failure.
	 */
	final ArrayList list;

	SendMessageCallback(EntityShow entityShow, Context ctx, ArrayList list) {
		super(ctx);
		this.entityShow = entityShow;
		this.list = list;
	}

	@Override
	protected void onSuccess(JsonElement result) {

		JsonBase jb = (JsonBase) result;
		if (jb.isResultOk()) {
			if (entityShow.entityObject instanceof JsonLead) {
				// The lead count drops only once per lead, for example from 5 to 4, because isNew
				// is cleared right after.
				if (entityShow.entityObject.isNew) {
					AppPreferences.setLeadCount((AppPreferences.getLeadCount()-1));
				}
				entityShow.entityObject.isNew = false;
				Intent intent = new Intent();
				intent.putExtra("object", entityShow.entityObject);
				// The updated lead goes back to the caller as the "object" extra with RESULT_OK.
				entityShow.setResult(Activity.RESULT_OK, intent);
			}
			entityShow.recorder.messageContent.setText("");
			NotificationManager nm = (NotificationManager) entityShow
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// This first Notification only supplies tickerText to the builder below, which
			// replaces it.
			Notification notif = new Notification(R.drawable.feed_sent,
					LabelUtils.getTemplateString(entityShow, R.string.record_sent),
					System.currentTimeMillis());
			notif.flags = Notification.FLAG_AUTO_CANCEL;

			Intent intent = new Intent();
			PendingIntent pi = PendingIntent.getActivity(entityShow, 0, intent,
					PendingIntent.FLAG_ONE_SHOT);
			notif = new Notification.Builder(entityShow).setSmallIcon(R.drawable.feed_sent).setTicker(notif.tickerText).setAutoCancel(true)
					.setContentTitle(LabelUtils.getTemplateString(entityShow, R.string.record_sent)).setContentIntent(pi).build();

			// Posting id 0 and cancelling it at once removes the notification again, so none stays
			// listed.
			nm.notify(0, notif);
			nm.cancel(0);

			// This is the same draft reset as DiscardDraftListener, plus seconds set to 0 and the
			// message text cleared above.
			entityShow.setPictureUri((Uri) null);
			entityShow.recorder.setFilePath(null);
			entityShow.attachmentType = 0;
			entityShow.recorder.seconds = 0;
			entityShow.recorder.setSendMode(false);
			entityShow.onListRefresh();
		} else {
			LabelUtils.makeLabelToast(getContext(),
					StringResources.getStringByName(getContext(), jb.scode), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected void handleError(JsonElement result) {
		UiHelper.showTwoButtonCallbackDialog(getContext(),
				LabelUtils.getTemplateString(entityShow, R.string.dialog_hint),
				LabelUtils.getTemplateString(entityShow, R.string.send_failed),
				LabelUtils.getTemplateString(entityShow, R.string.resend_the_message),
				LabelUtils.getTemplateString(entityShow, R.string.give_up), new DiscardDraftListener(
						this), new ResendListener(this));
	}

	@Override
	protected void onErrorHandled() {
	}
}
