/*
 * When forwarding a private message completes, this callback closes the hosting screen with
 * RESULT_OK and a pm_forward_success extra set to true, so the caller can react in
 * onActivityResult.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.app.Activity;
import android.content.Intent;

class ForwardSuccessCallback implements PMForward.ForwardCallback {
    final PMListAdapter.ItemHolder owner;

    ForwardSuccessCallback(PMListAdapter.ItemHolder holder) {
        this.owner = holder;
    }

    @Override
    public void onComplete() {
        Intent intent = new Intent();
        intent.putExtra("pm_forward_success", true);
        // The adapter's context may not be an Activity, and then no result is set and nothing is
        // finished.
        if (this.owner.adapter.context != null && this.owner.adapter.context instanceof Activity) {
            ((Activity) this.owner.adapter.context).setResult(Activity.RESULT_OK, intent);
            ((Activity) this.owner.adapter.context).finish();
        }

    }
}
