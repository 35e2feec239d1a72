/*
 * Click handler that closes ScanAccountRepeat with RESULT_OK. It returns the activity's chosen
 * field under the extra "can_delete", which the caller receives in onActivityResult.
 */
package com.quanorel.ingage.app.activity.scan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteFlagListener implements View.OnClickListener {
    final ScanAccountRepeat repeatActivity;

    DeleteFlagListener(ScanAccountRepeat repeatActivity) {
        this.repeatActivity = repeatActivity;
    }

    @Override
    public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
        Intent result = new Intent();
        result.putExtra("can_delete", repeatActivity.chosen);
        repeatActivity.setResult(Activity.RESULT_OK, result);
        repeatActivity.finish();

    }
}
