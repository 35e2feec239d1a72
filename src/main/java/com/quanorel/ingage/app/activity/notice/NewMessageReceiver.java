package com.quanorel.ingage.app.activity.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NewMessageReceiver extends BroadcastReceiver {
    final AtMeFragment fragment;

    NewMessageReceiver(AtMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!fragment.loading && (intent.getAction().equals("new_message") && (intent.getIntExtra("notify_key", -1) == 20003))) {
            fragment.items.clear();
            fragment.page = 0;
            fragment.loadAtList();

            fragment.cachedItems.clear();
            fragment.secondaryPage = 0;
        }
    }
}
