/*
 * Applies loaded users on the UI thread. When no title t was given, it fills the count text view
 * with the users' joined names, then has MessageIcons draw their icons for the key.
 */
package com.quanorel.ingage.app.widget;

import android.text.TextUtils;

import com.quanorel.ingage.app.util.LabelUtils;

import java.util.ArrayList;

class MessageIconUpdateTask implements Runnable {
    final MessageIconLoadTask loadTask;
    final ArrayList users;

    MessageIconUpdateTask(MessageIconLoadTask paramMessageIconLoadTask, ArrayList paramArrayList) {
        this.loadTask = paramMessageIconLoadTask;
        this.users = paramArrayList;
    }

    public void run() {
        // A non-empty t or a null text view leaves the text untouched. The icons are drawn in
        // either case.
        if ((TextUtils.isEmpty(this.loadTask.t)) && (this.loadTask.countTextView != null)) {
            String value = LabelUtils.joinUserNames(this.users);
            this.loadTask.countTextView.setText(value);
        }
        this.loadTask.icons.showIcons(this.users, this.loadTask.key);
    }
}
