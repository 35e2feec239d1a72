/*
 * Runs on ContactSelect's UI thread and switches the search layout based on the top and bottom
 * bounds. When top is less than bottom, it hides the department row and header, shows the cover if
 * the search box is empty, and sets hasSearchText. Otherwise it restores the header and department
 * row, hides the cover and, with no text typed, puts back the main adapter.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.text.TextUtils;
import android.view.View;

class ScrollStateRunnable implements Runnable {
    final DelayedUiRunnable delayed;

    ScrollStateRunnable(DelayedUiRunnable delayedUiRunnable) {
        this.delayed = delayedUiRunnable;
    }

    @Override
    public void run() {
        if (delayed.top < delayed.bottom) {

            delayed.scrollChangeListener.contactSelect.setDepartVisibility(View.GONE);
            delayed.scrollChangeListener.contactSelect.headerView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(delayed.scrollChangeListener.contactSelect.searchEdit.getText())) {

                delayed.scrollChangeListener.contactSelect.coverImage.setVisibility(View.VISIBLE);
            }
            // The cover's click listener is replaced on each call, so only the latest
            // RetryClickListener is attached.
            delayed.scrollChangeListener.contactSelect.coverImage.setOnClickListener(
                    new RetryClickListener(this));
            delayed.scrollChangeListener.contactSelect.hasSearchText = true;
        } else if (delayed.top >= delayed.bottom) {
            delayed.scrollChangeListener.contactSelect.setDepartVisibility(View.VISIBLE);
            delayed.scrollChangeListener.contactSelect.headerView.setVisibility(View.VISIBLE);
            delayed.scrollChangeListener.contactSelect.coverImage.setVisibility(View.GONE);
            if (TextUtils.isEmpty(delayed.scrollChangeListener.contactSelect.searchEdit.getText())) {
                // The main adapter replaces the search adapter set by ContactListUpdater only when
                // the search box is empty, so results for typed text stay in place.
                delayed.scrollChangeListener.contactSelect.listView.setAdapter(
                        delayed.scrollChangeListener.contactSelect.adapter);
            }

            delayed.scrollChangeListener.contactSelect.hasSearchText = false;
        }
    }
}
