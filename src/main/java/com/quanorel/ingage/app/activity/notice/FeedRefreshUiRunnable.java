/*
 * Runs on the UI thread. It resets the stored reminder count to 0 and hides both the department
 * and colleague badges on MentionsList, which it reaches through the runnable chain.
 */
package com.quanorel.ingage.app.activity.notice;

import android.view.View;

import com.quanorel.ingage.app.Fragment.AppPreferences;

class FeedRefreshUiRunnable implements Runnable {
    final FeedRefreshRunnable runnable;

    FeedRefreshUiRunnable(FeedRefreshRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        AppPreferences.setReminderCount(0);
        runnable.callback.mentionsList.departmentBadge.setVisibility(View.GONE);
        runnable.callback.mentionsList.colleagueBadge.setVisibility(View.GONE);
    }
}
