/*
 * Runnable that starts StartSocketService with the activity as its context, so the service starts
 * only when the runnable is run.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Intent;

import com.quanorel.ingage.app.socket.StartSocketService;

class StartSocketTask implements Runnable {
    final AsyncFragmentActivity activity;

    StartSocketTask(AsyncFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent it = new Intent(activity, StartSocketService.class);
        activity.startService(it);
    }
}
