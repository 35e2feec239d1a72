/*
 * Finishes the member-selection flow once a private-message forward completes, returning RESULT_OK
 * with "pm_forward_success" set to true to the activity held by the SelectMembersCallback.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Intent;

import com.quanorel.ingage.app.activity.privateMessage.PMForward;

class ForwardFinishListener implements PMForward.ForwardCallback {

    final SelectMembersCallback parent;

    ForwardFinishListener(final SelectMembersCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        final Intent data2 = new Intent();
        data2.putExtra("pm_forward_success", true);
        parent.activity.setResult(Activity.RESULT_OK, data2);
        parent.activity.finish();
    }
}
