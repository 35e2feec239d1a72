/*
 * Confirm button of ApprovalStatus. It puts the whole status.items collection, unfiltered, into
 * the "selected" extra. It then returns it with RESULT_OK and closes the screen.
 */
package com.quanorel.ingage.app.activity.approval;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class StatusSelectConfirmListener implements View.OnClickListener {
    final ApprovalStatus status;

    StatusSelectConfirmListener(ApprovalStatus status) {
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent();
        intent.putExtra("selected", status.items);

        status.setResult(Activity.RESULT_OK, intent);
        status.finish();
    }

}
