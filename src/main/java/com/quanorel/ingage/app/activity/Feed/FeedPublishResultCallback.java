/*
 * Handles the reply to publishing a feed. The buttons are re-enabled first, on both success and
 * error. A null reply or an empty scode logs an error and shows the generic server-error toast. On
 * scode "0", it posts and immediately cancels a feed-sent notification, sets RESULT_OK, clears the
 * editor and finishes. It then shows a share toast for forwarded items and opens FeedList when
 * shareHappiness is set. Any other code shows the toast for that code.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringUtils;

class FeedPublishResultCallback extends ResultHandler {
	final FeedPublish feedPublish;

	FeedPublishResultCallback(FeedPublish feedPublish,Context context) {
		super(context);
		this.feedPublish = feedPublish;
	}

	@Override
	protected void onErrorHandled() {
		// Re-enabled after a failure so the user can press send again.
		feedPublish.setButtonsClickable(true);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onSuccess(JsonElement result) {
		feedPublish.setButtonsClickable(true);

		JsonActionResult jsonBase = (JsonActionResult) result;
		// The null and emptiness checks run before scode is compared, so a missing reply takes the
		// generic error path rather than the code-lookup toast.
		if (jsonBase != null && StringUtils.isNotEmpty(jsonBase.scode)) {
				if ("0".equals(jsonBase.scode)) {
					NotificationManager nm = (NotificationManager) feedPublish
							.getSystemService(Context.NOTIFICATION_SERVICE);
					Notification notification = new Notification(
							R.drawable.feed_sent,
							LabelUtils
									.getTemplateString(feedPublish, R.string.feed_sent),
							System.currentTimeMillis());
					notification.flags = Notification.FLAG_AUTO_CANCEL;

					// An empty intent gives the notification a PendingIntent that targets no
					// specific screen; FLAG_ONE_SHOT allows it to be used once.
					Intent nullIntent = new Intent();
					PendingIntent pendingIntent = PendingIntent.getActivity(
							feedPublish, 0, nullIntent,
							PendingIntent.FLAG_ONE_SHOT);
					notification.setLatestEventInfo(feedPublish,
							LabelUtils.getTemplateString(feedPublish,R.string.feed_sent),
							null, pendingIntent);

					// Notification id 0 is posted and then cancelled with the same id on the next
					// line, so it does not stay in the status bar.
					nm.notify(0, notification);
					nm.cancel(0);

					feedPublish.setResult(Activity.RESULT_OK);
					feedPublish.editText.setText("");						
					// finish() only schedules the teardown, so the toast and startActivity calls
					// below still run with this activity as their context.
					feedPublish.finish();
					
					// A forwarded item means this publish was a share, so the share-success toast
					// is added.
					if(feedPublish.forwardedItem != null){
						LabelUtils.makeLabelToast(feedPublish, LabelUtils.getTemplateString(feedPublish,R.string.shared_success), Toast.LENGTH_SHORT).show();
					}
					
					// When shareHappiness is set, FeedList opens after this screen closes.
					if(feedPublish.shareHappiness){
						Intent intent = new Intent(feedPublish,FeedList.class);
						feedPublish.startActivity(intent);
					}

				} else {
						LabelUtils.makeLabelToast(feedPublish,
								StringResources.getStringByName(getContext(),jsonBase.scode),
									Toast.LENGTH_SHORT).show();
				}
			} else {
				DebugLog.logError("Editor", "jsonbase is null or empty");
				LabelUtils.makeResToast(feedPublish, R.string.err_500,
						Toast.LENGTH_SHORT).show();
			}
	}
}
