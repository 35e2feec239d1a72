/*
 * Handles the server reply after a feed record is sent from ObjectMain, reached through the
 * SubmitRequestRunnable that made the request. On success it clears the input, posts a sent
 * notification, wipes the draft state, refreshes the page and sets the activity result. A non-ok
 * code shows that code's message as a toast. A request failure opens a two-button dialog whose
 * listeners either clear the draft or upload the pictures again.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class RecordSendCallback extends ResultHandler {
	final SubmitRequestRunnable owner;

	RecordSendCallback(SubmitRequestRunnable caller, Context context) {
		super(context);
		owner = caller;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onSuccess(JsonElement e) {
		JsonBase json = (JsonBase) e;

		if (json.isResultOk()) {
			// The text is cleared first so the sent message does not stay in the input box.
			owner.runnable.main.feedInput.messageContent.setText("");

			// Send notification
			NotificationManager nm = (NotificationManager) owner.runnable.main
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// This legacy Notification only supplies the ticker text for the builder below, which
			// then replaces it.
			Notification notification = new Notification(R.drawable.feed_sent,
					LabelUtils.getTemplateString(owner.runnable.main,
							R.string.record_sent), System.currentTimeMillis());
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			// The pending intent wraps an empty Intent and, because of FLAG_ONE_SHOT, can be sent
			// only once.
			PendingIntent pi = PendingIntent.getActivity(
					owner.runnable.main, 0, new Intent(),
					PendingIntent.FLAG_ONE_SHOT);
			notification = new Notification.Builder(owner.runnable.main).setSmallIcon(R.drawable.feed_sent).setTicker(notification.tickerText)
					.setAutoCancel(true).setContentTitle(LabelUtils.getTemplateString(owner.runnable.main,
							R.string.record_sent)).setContentIntent(pi).build();
			nm.notify(0, notification);
			nm.cancel(0);

			// This is the same reset as ClearDraftClickListener plus the recorded seconds, so the
			// next message starts with no picture, file, draft or duration.
			owner.runnable.main.setPictureUri((android.net.Uri) null);
			owner.runnable.main.feedInput.setFilePath(null);
			owner.runnable.main.draftId = 0;
			owner.runnable.main.feedInput.seconds = 0;
			owner.runnable.main.feedInput.setSendMode(false);

			owner.runnable.main
					.onRefresh();

			// The object is returned to the caller only when one is set; otherwise the activity
			// result is left as it was.
			if (owner.runnable.main.objectTitle != null) {
				Intent intent = new Intent();
				intent.putExtra("object", owner.runnable.main.objectTitle);
				owner.runnable.main.setResult(Activity.RESULT_OK,
						intent);
			}
		} else {
			// Returned an error code, show the error message directly.
			LabelUtils.makeLabelToast(
					getContext(),
					StringResources.getStringByName(getContext(), json.scode),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void handleError(JsonElement e) {
		UiHelper.showTwoButtonCallbackDialog(
				getContext(),
				LabelUtils.getTemplateString(owner.runnable.main,
						R.string.dialog_hint),
				LabelUtils.getTemplateString(owner.runnable.main,
						R.string.send_failed),
				LabelUtils.getTemplateString(owner.runnable.main,
						R.string.resend_the_message),
				LabelUtils.getTemplateString(owner.runnable.main,
						R.string.give_up),
				new ClearDraftClickListener(this),
				new ResendClickListener(this));
	}

	@Override
	protected void onErrorHandled() {
	}
	
}
