/*
 * Handles the server reply to the quick sign upload. With scode "0" it posts and then cancels a
 * notification with id 0, sets RESULT_OK, opens the object's main screen when a title was given to
 * SubmitRecordRunnable, and finishes the activity. Any other non-empty scode is shown as a toast
 * looked up as a string resource name. A null result or empty scode shows the generic server error
 * toast. Request errors open a one-button send-failed alert. The activity is reached through
 * SendRecordRunnable, UploadImagesRunnable, BuildUploadRunnable and then SubmitRecordRunnable.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.StringUtils;

class SendRecordCallback extends ResultHandler {
	SendRecordCallback(SendRecordRunnable sendRecordRunnable, Context context) {
		super(context);
		this.sendTask = sendRecordRunnable;
	}

	final SendRecordRunnable sendTask;

	@Override
	protected void onSuccess(JsonElement je) {
		JsonActionResult jar = (JsonActionResult) je;
		if (jar != null && StringUtils.isNotEmpty(jar.scode)) {
			if ("0".equals(jar.scode)) {
				final NotificationManager nm = (NotificationManager) sendTask.uploadTask.buildTask.submitTask.record
						.getSystemService(Context.NOTIFICATION_SERVICE);
				// The legacy constructor supplies the icon, ticker and time; recoverBuilder builds
				// on it to set the title, empty content text and content intent.
				Notification n = new Notification(R.drawable.feed_sent, LabelUtils.getTemplateString(sendTask.uploadTask.buildTask.submitTask.record,R.string.record_sent),
						System.currentTimeMillis());
				n.flags = Notification.FLAG_AUTO_CANCEL;
				Intent intent = new Intent();
				// An empty Intent with FLAG_ONE_SHOT gives a content intent that can be sent at
				// most once.
				PendingIntent pi = PendingIntent.getActivity(sendTask.uploadTask.buildTask.submitTask.record, 0, intent, PendingIntent.FLAG_ONE_SHOT);
				n = Notification.Builder.recoverBuilder(sendTask.uploadTask.buildTask.submitTask.record, n)
						.setContentTitle(LabelUtils.getTemplateString(sendTask.uploadTask.buildTask.submitTask.record,R.string.record_sent)).setContentText(null).setContentIntent(pi).build();
				nm.notify(0, n);
				nm.cancel(0);

				// The result is set before finish so the calling screen receives RESULT_OK.
				sendTask.uploadTask.buildTask.submitTask.record.setResult(Activity.RESULT_OK);
				if (sendTask.uploadTask.buildTask.submitTask.title != null) {
					ObjectMain.startObjectMain(sendTask.uploadTask.buildTask.submitTask.record, sendTask.uploadTask.buildTask.submitTask.title);
				}
				sendTask.uploadTask.buildTask.submitTask.record.finish();
			} else {
				LabelUtils.makeLabelToast(sendTask.uploadTask.buildTask.submitTask.record, StringResources.getStringByName(getContext(), jar.scode), Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			LabelUtils.makeResToast(sendTask.uploadTask.buildTask.submitTask.record, R.string.err_500, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {

	}

	@Override
	protected void handleError(JsonElement je) {
		// handleError shows the alert directly, while onErrorHandled does nothing.
		UiHelper.showAlertDialog(sendTask.uploadTask.buildTask.submitTask.record, LabelUtils.getTemplateString(sendTask.uploadTask.buildTask.submitTask.record,R.string.dialog_hint),
				LabelUtils.getTemplateString(sendTask.uploadTask.buildTask.submitTask.record,R.string.send_failed), LabelUtils.getTemplateString(sendTask.uploadTask.buildTask.submitTask.record,R.string.confirm), null);
	}
}
