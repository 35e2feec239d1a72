/*
 * Reloads NoticeFragment's notices from an empty list when a "new_message" broadcast carries
 * notify_key 20002, but only while the fragment's loaded flag is false.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NoticeNewMessageReceiver extends BroadcastReceiver {
    final NoticeFragment fragment;

    /**
     * 构造函数
     */
    NoticeNewMessageReceiver(NoticeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!fragment.loaded) {
            String action = intent.getAction();
            if (action.equals("new_message")) {
                // A missing extra gives -1, which does not match and is ignored.
                int msg = intent.getIntExtra("notify_key", -1);
                if (msg == 20002) {
                    // Clearing before loadNotices means the reload does not append to old entries.
                    fragment.notices.clear();
                    fragment.loadNotices();
                }
            }
        }
    }
}
