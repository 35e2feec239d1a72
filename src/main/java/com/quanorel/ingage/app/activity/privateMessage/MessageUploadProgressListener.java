/*
 * Receives byte-progress callbacks from a multipart upload and passes each one to the single view
 * tagged with the uploading message's compareId. onProgress scans the views list and stops at the
 * first match. For that view it posts a ProgressUpdateRunnable on the UI thread of the PMDetail
 * activity that context must be.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quanorel.ingage.app.activity.privateMessage.send.ProgressMultipartEntity;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.List;

class MessageUploadProgressListener implements ProgressMultipartEntity.ProgressListener {
    final JsonMessage message;
    final List views;
    final JsonMessage jsonMessage;
    final Context context;

     MessageUploadProgressListener(JsonMessage message, List views, JsonMessage jsonMessage, Context context) {
        this.message = message;
        this.views = views;
        this.jsonMessage = jsonMessage;
        this.context = context;
    }

    @Override
    public void onProgress(long num) {
        DebugLog.logError("jsonMessageNum", num + "..." + views.size());
        for (View view : (List<View>) views) {
            // Untagged views belong to no message and are passed over.
            if (view.getTag() == null) {
                continue;
            }
            DebugLog.logError("jsonMessageTag", (CharSequence) view.getTag() + "..." + jsonMessage.compareId + "..." + num
                    + "..." + message.contentLength);
            // Tags are compared as text, so compareId 42 matches a view tagged "42"; the context
            // cast throws if context is not a PMDetail.
            if(TextUtils.equals((CharSequence) view.getTag(), jsonMessage.compareId+"")) {
                ((PMDetail) context).runOnUiThread(new ProgressUpdateRunnable(this, num, view));
                break;
            }
        }
    }
}
