/*
 * Ends the group list activity when a forward from it completes, reaching the activity through the
 * view holder's adapter. It sets RESULT_OK with pm_forward_success true, then finishes the
 * activity.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.app.Activity;
import android.content.Intent;

 class PMGroupListSendListener implements PMForward.ForwardCallback {
    final PMGroupList.GroupListAdapter.GroupViewHolder adapterHolder;

     PMGroupListSendListener(PMGroupList.GroupListAdapter.GroupViewHolder adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    @Override
    public void onComplete() {
        Intent data = new Intent();
        data.putExtra("pm_forward_success", true);
        adapterHolder.groupListAdapter.pmGroupList.setResult(Activity.RESULT_OK, data);
        adapterHolder.groupListAdapter.pmGroupList.finish();
    }
}
