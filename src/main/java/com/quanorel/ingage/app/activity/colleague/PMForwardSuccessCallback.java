/*
 * Forward-completion callback for SaveActionCallback. It closes ColleagueSelect with RESULT_OK and
 * a pm_forward_success flag once the message has been forwarded.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.app.Activity;
import android.content.Intent;

import com.quanorel.ingage.app.activity.privateMessage.PMForward;

class PMForwardSuccessCallback implements PMForward.ForwardCallback {
    final SaveActionCallback parent;

    PMForwardSuccessCallback(SaveActionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        Intent intent = new Intent();
        intent.putExtra("pm_forward_success", true);
        parent.activity.setResult(Activity.RESULT_OK, intent);
        parent.activity.finish();
    }
}
