/*
 * Drives recording time on the record editor: each run queues a RecordTimeoutChecker on the UI
 * thread, adds 50 ms to recordTime and reposts itself on handlerMain 50 ms later.
 */
package com.quanorel.ingage.app.activity.account_all;

class RecordTimerTask implements Runnable {
    final RecordEditorActivity activity;

    RecordTimerTask(RecordEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // ticks every 50 ms until stopped or the 60 s limit is passed
        if (!this.activity.recordCanceled && this.activity.recordTime <= 60000) {
            this.activity.runOnUiThread(new RecordTimeoutChecker(this));
            // The check is queued before the increment, and the loop also stops once recordTime
            // exceeds 60000 or recording is canceled.
            this.activity.recordTime += 50;
            this.activity.handlerMain.postDelayed(this, 50);
        }
    }
}
