/*
 * Updates one message row's upload progress. It stores the percentage on the message and shows it
 * in the row's progress text, so it must run on the UI thread.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.DebugLog;

class ProgressUpdateRunnable implements Runnable {
    final MessageUploadProgressListener parent;
    final long progress;
    final View itemView;

    ProgressUpdateRunnable(MessageUploadProgressListener parent, long progress, View itemView) {
        this.parent = parent;
        this.progress = progress;
        this.itemView = itemView;
    }

    @Override
    public void run() {
        // Integer percent of progress over contentLength plus 160. For example, contentLength 840
        // and progress 500 give 50000 / 1000 = 50. Nothing caps the value at 100.
        this.parent.jsonMessage.uploadingPercent = (int) ((100 * this.progress) / (this.parent.message.contentLength + 160));
        ((TextView) this.itemView.findViewById(R.id.progress)).setText(this.parent.jsonMessage.uploadingPercent + "%");
        DebugLog.logError("jsonMessageTag", ((100 * this.progress) / (this.parent.message.contentLength + 160)) + "%");
    }
}
