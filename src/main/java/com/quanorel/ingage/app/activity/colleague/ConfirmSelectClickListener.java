/*
 * Closes ColleagueForSelect with RESULT_OK and an Intent carrying no extras, so the caller learns
 * only that the user confirmed; this listener sends no selected users back.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmSelectClickListener implements View.OnClickListener {
    final ColleagueForSelect activity;
    ConfirmSelectClickListener(ColleagueForSelect activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent returnData = new Intent();
        activity.setResult(Activity.RESULT_OK, returnData);
        activity.finish();
    }
}
