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

/**
 * Handles the server reply to a record sent from owner.parent.entity's feed input.
 */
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

		// Only an OK result clears input, so a rejected send keeps the typed text.
		if (json.isResultOk()) {
			owner.parent.entity.feedInput.textField.setText("");

			// Send notification
			NotificationManager nm = (NotificationManager) owner.parent.entity
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(R.drawable.feed_sent,
					LabelUtils.getTemplateString(owner.parent.entity,
							R.string.record_sent), System.currentTimeMillis());
			// Assigned rather than OR'd, so any default flags are replaced.
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			PendingIntent pi = PendingIntent.getActivity(
					owner.parent.entity, 0, new Intent(),
					PendingIntent.FLAG_ONE_SHOT);
			notification.setLatestEventInfo(
					owner.parent.entity,
					LabelUtils.getTemplateString(owner.parent.entity,
							R.string.record_sent), null, pi);
			// The same id 0 is cancelled right after posting, so no entry is left behind.
			nm.notify(0, notification);
			nm.cancel(0);

			// Draft state is reset before saveFeedInput so the emptied input is what gets
			// persisted.
			owner.parent.entity.setImageUri(null);
			owner.parent.entity.feedInput.setAttachment(null);
			owner.parent.entity.draftId = 0;
			owner.parent.entity.feedInput.selectionIndex = 0;
			owner.parent.entity.saveFeedInput(false);

			owner.parent.entity
					.onRecordSent(owner.parent.entity);

			// The caller only receives a result, under "object", when an objectTitle exists.
			if (owner.parent.entity.objectTitle != null) {
				Intent intent = new Intent();
				intent.putExtra("object", owner.parent.entity.objectTitle);
				owner.parent.entity.setResult(Activity.RESULT_OK,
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
		// On a transport failure the user picks resend or give up; the draft stays until then.
		UiHelper.showTwoButtonCallbackDialog(
				getContext(),
				LabelUtils.getTemplateString(owner.parent.entity,
						R.string.dialog_hint),
				LabelUtils.getTemplateString(owner.parent.entity,
						R.string.send_failed),
				LabelUtils.getTemplateString(owner.parent.entity,
						R.string.resend_the_message),
				LabelUtils.getTemplateString(owner.parent.entity,
						R.string.give_up),
				new ClearDraftClickListener(this),
				new ResendClickListener(this));
	}

	/**
	 * Nothing extra runs after the error dialog.
	 */
	@Override
	protected void onErrorHandled() {
	}
	
}
