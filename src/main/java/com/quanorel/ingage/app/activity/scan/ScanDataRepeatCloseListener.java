/*
 * Click handler that closes the ScanDataRepeat screen. It sets no activity result here, so the
 * caller sees only what the activity already set.
 */
package com.quanorel.ingage.app.activity.scan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScanDataRepeatCloseListener implements View.OnClickListener {
    final ScanDataRepeat repeatActivity;

    ScanDataRepeatCloseListener(ScanDataRepeat repeatActivity) {
        this.repeatActivity = repeatActivity;
    }

    @Override
    public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
        repeatActivity.finish();
    }
}
