/*
 * Handles the server reply to a record submission made by SubmitRecordRequestTask, working through
 * the owner's parent to reach the editor activity and its related entity. A reply with scode "0"
 * counts as success: a sent notification is posted, the activity result is set to OK, the related
 * object screen is opened if there is one, the editor text is cleared and the editor closes. A
 * missing reply or empty scode gives a generic server-error toast, and any other scode is shown as
 * a toast looked up by that code's name. Transport-level errors go through handleError and show a
 * send-failed dialog instead.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringUtils;

class RecordSendCallback extends ResultHandler {
    final SubmitRecordRequestTask owner;

    RecordSendCallback(SubmitRecordRequestTask owner, Context context) {
        super(context);
        this.owner = owner;
    }

    /**
     * Left empty so that nothing beyond the dialog shown in handleError happens after an error.
     */
    @Override
    protected void onErrorHandled() {
    }

    /**
     * Replaces the base error handling with a fixed send-failed alert on the editor activity; the
     * element passed in is not inspected.
     */
    @Override
    protected void handleError(JsonElement element) {
        UiHelper.showAlertDialog(this.owner.parent.activity, LabelUtils.getTemplateString(this.owner.parent.activity, R.string.dialog_hint), LabelUtils.getTemplateString(this.owner.parent.activity, R.string.send_failed), LabelUtils.getTemplateString(this.owner.parent.activity, R.string.confirm), null);
    }

    @Override
    protected void onSuccess(JsonElement element) {
        JsonActionResult actionResult = (JsonActionResult) element;
        // A null reply is checked before its scode is read, and both cases give the same error
        // toast and return without touching the editor.
        if (actionResult == null || !StringUtils.isNotEmpty(actionResult.scode)) {
            DebugLog.logError("Editor", "jsonbase is null or empty");
            LabelUtils.makeResToast(this.owner.parent.activity, R.string.err_500, 0).show();
            return;
        }
        NotificationManager notificationManager;
        if ("0".equals(actionResult.scode)) {
            notificationManager = (NotificationManager) this.owner.parent.activity.getSystemService("notification");
            // This first Notification only supplies the ticker text to the builder below; the
            // built notification replaces it.
            Notification notification = new Notification(R.drawable.feed_sent, LabelUtils.getTemplateString(this.owner.parent.activity, R.string.record_sent), System.currentTimeMillis());
            notification.flags = 16;
            PendingIntent localPendingIntent = PendingIntent.getActivity(this.owner.parent.activity, 0, new Intent(), 1073741824);
            notification = new Notification.Builder(this.owner.parent.activity).setSmallIcon(R.drawable.feed_sent).setTicker(notification.tickerText).setAutoCancel(true).setContentTitle(LabelUtils.getTemplateString(this.owner.parent.activity, R.string.record_sent)).setContentIntent(localPendingIntent).build();
            // The notification is posted and then cancelled with the same id 0, so it shows only
            // as a brief signal.
            notificationManager.notify(0, notification);
            notificationManager.cancel(0);
            this.owner.parent.activity.setResult(Activity.RESULT_OK);
            // The related object screen opens only when the parent task holds an element; in both
            // cases the editor is cleared and then finished.
            if (this.owner.parent.element != null) {
                ObjectMain.startObjectMain(this.owner.parent.activity, this.owner.parent.element);
            }
            this.owner.parent.activity.editorText.setText("");
            this.owner.parent.activity.finish();
            return;
        }
        // Any non-"0" scode leaves the editor open with its text intact, so the user can retry.
        LabelUtils.makeLabelToast(this.owner.parent.activity, StringResources.getStringByName(getContext(), actionResult.scode), 0).show();
    }
}
