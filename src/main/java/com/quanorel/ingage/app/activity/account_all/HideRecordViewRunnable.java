/*
 * Can run on any thread; it forwards the actual hide to HideRecordViewOnUiRunnable on the
 * activity's UI thread.
 */
package com.quanorel.ingage.app.activity.account_all;

class HideRecordViewRunnable implements Runnable {
    final RecordEditorActivity activity;

    HideRecordViewRunnable(RecordEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new HideRecordViewOnUiRunnable(this));
    }
}
