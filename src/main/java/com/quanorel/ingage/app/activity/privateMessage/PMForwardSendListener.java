/*
 * Ends the forward activity once a forward completes, reaching the activity through the view
 * holder's adapter. It sets RESULT_OK with a pm_forward_success extra of true and then finishes
 * the activity.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.app.Activity;
import android.content.Intent;

 class PMForwardSendListener implements PMForward.ForwardCallback {
    final PMForward.ForwardAdapter.ForwardViewHolder adapterHolder;

     PMForwardSendListener(PMForward.ForwardAdapter.ForwardViewHolder adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    @Override
    public void onComplete() {
        Intent data = new Intent();
        data.putExtra("pm_forward_success", true);
        adapterHolder.forwardAdapter.pmForward.setResult(Activity.RESULT_OK, data);
        adapterHolder.forwardAdapter.pmForward.finish();
    }
}
