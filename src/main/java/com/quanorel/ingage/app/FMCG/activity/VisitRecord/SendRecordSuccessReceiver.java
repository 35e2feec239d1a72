/*
 * Listens for the send_record_success broadcast that VisitStoreList registers for. Once onDestroy
 * has set destroyed, it does nothing. Otherwise, when no filter is active, it resets the first
 * entry to page 0 and reloads the list.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SendRecordSuccessReceiver extends BroadcastReceiver {

    final VisitStoreList list;

    SendRecordSuccessReceiver(VisitStoreList list) {
        this.list = list;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (list.destroyed==false) {
            if (intent.getAction().equals("send_record_success")) {
                // An empty condition list "[]" means no filter is applied, so a filtered search is
                // not replaced by a reload.
                if(list.smartView.getConditions(list.filterId).equals("[]")){
                    list.entries.get(0).page = 0;
                    list.onPrepareData();
                }
            }
        }
    }
}
