/*
 * Hides the keyboard and then, after a 100 ms delay, opens the image picker through
 * OpenImagesRunnable.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.os.Handler;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ImagePickClickListener implements View.OnClickListener {
    final RecordEditorActivity activity;

    ImagePickClickListener(RecordEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.hideKeyboard();
        // A Handler made this way is bound to the calling thread's looper, so the picker opens on
        // the thread that handled the click.
        Handler handler = new Handler();
        handler.postDelayed(new OpenImagesRunnable(this), 100);
    }
}
