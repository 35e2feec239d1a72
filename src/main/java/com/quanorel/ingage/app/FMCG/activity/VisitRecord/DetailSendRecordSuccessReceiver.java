/*
 * Listens for the broadcast sent when an offline visit record has been sent, and moves the open
 * detail screen over to the record's new id.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DetailSendRecordSuccessReceiver extends BroadcastReceiver {

    DetailSendRecordSuccessReceiver(VisitDetailMain activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Skipped once the activity is marked destroyed, so a late broadcast does not reload a
        // closed screen.
        if (!activity.destroyed && intent.getAction().equals("send_record_success")) {
            // An offline record was sent: switch to its server id and reload
            long recordIdOffLine = intent.getLongExtra("visitRecordId", 0L);
            // Only the screen showing that offline id reacts, and a missing extra reads as 0; e.g.
            // visitRecordId 5 with extras visitRecordId 5 and id 812 becomes 812 before loadDetail
            // runs.
            if (activity.visitRecordId == recordIdOffLine) {
                activity.visitRecordId = intent.getLongExtra("id", 0L);
                activity.loadDetail();
            }
        }
    }

    final VisitDetailMain activity;
}
