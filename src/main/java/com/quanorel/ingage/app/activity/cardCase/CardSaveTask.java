package com.quanorel.ingage.app.activity.cardCase;

import android.content.Intent;

/**
 * Runs one upload step of BusinessCardSubmit for an alarm broadcast, on the activity that
 * scheduled the upload.
 */
class CardSaveTask implements Runnable {
    final BusinessCardSubmit.BusinessCardReceiver receiver;
    final Intent intent;

    CardSaveTask(BusinessCardSubmit.BusinessCardReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        BusinessCardSubmit.submitFromIntent(BusinessCardSubmit.appContext, intent);
    }
}
