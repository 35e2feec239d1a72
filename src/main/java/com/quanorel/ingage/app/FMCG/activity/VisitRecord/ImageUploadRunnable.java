/*
 * A background task that writes a debug log line and then starts uploading pending visit records
 * through VisitRecordInBack.uploadPendingRecords, using the context it was given at construction.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.content.Context;

import com.quanorel.ingage.core.util.DebugLog;

class ImageUploadRunnable implements Runnable {

    final VisitRecordInBack.VisitSubmitReceiver receiver;

    final Context context;

    ImageUploadRunnable(VisitRecordInBack.VisitSubmitReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        DebugLog.logError("visitRcord", "我开始要传送图片了");
        VisitRecordInBack.uploadPendingRecords(context);
    }
}
