/*
 * Reacts to "new_message" broadcasts for the message list. Only a notify_key of 2000 triggers
 * requestMessages(true); other keys and actions are ignored.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.core.util.DebugLog;

class PMListMessageReceiver extends BroadcastReceiver {
    final PMList pmList;

     PMListMessageReceiver(PMList pmList) {
        this.pmList = pmList;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.logError("MainActivity", "--接收系统动态注册广播消息");
        String Action = intent.getAction();
        if (Action.equals("new_message")) {
            int messageKey = intent.getIntExtra("notify_key", -1);
            intent.getIntExtra("notify_value", 0);
            // A missing notify_key reads as -1, so it never triggers a request.
            if (messageKey == 2000) {
                DebugLog.logError("getMessage", "broadcast");
                pmList.requestMessages(true);
            }
        }
    }

}
