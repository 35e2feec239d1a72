/*
 * Closes ColleagueSelect with RESULT_OK and an Intent that has no extras, so no selected members
 * are returned by this path.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmClickListener implements View.OnClickListener {
    final ColleagueSelect activity;

    ConfirmClickListener(ColleagueSelect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
