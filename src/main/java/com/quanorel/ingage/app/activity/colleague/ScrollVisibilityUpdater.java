/*
 * Shows or hides parts of ColleagueSelect after a single bounds change. pendingLoads holds the
 * largest bottom seen so far, and range, the new top, is compared with it. A smaller top hides the
 * department area and header, shows the cover image if the search box is empty, and sets
 * searchVisible. Otherwise those views are restored, the cover is hidden, and the main adapter is
 * put back if the search box is empty.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.text.TextUtils;
import android.view.View;

class ScrollVisibilityUpdater implements Runnable {

    final ScrollChangeRunnable task;


    ScrollVisibilityUpdater(ScrollChangeRunnable task) {
        this.task = task;
    }

    public void run() {
        task.listener.select.pendingLoads = Math.max(task.listener.select.pendingLoads, task.offset);
        // a smaller bottom than the largest seen means the layout shrank (e.g. the soft keyboard is shown)
        if (task.range < task.listener.select.pendingLoads) {
            task.listener.select.setDepartVisibility(View.GONE);
            task.listener.select.header.setVisibility(View.GONE);
            if (TextUtils.isEmpty(task.listener.select.searchText.getText()))
                task.listener.select.coverImage.setVisibility(View.VISIBLE);
            // A new ReloadClickListener is attached on each pass, and it reaches the activity back
            // through this updater.
            task.listener.select.coverImage.setOnClickListener(new ReloadClickListener(this));
            task.listener.select.searchVisible = true;
        } else if (task.range >= task.listener.select.pendingLoads) {
            task.listener.select.setDepartVisibility(View.VISIBLE);
            task.listener.select.header.setVisibility(View.VISIBLE);
            task.listener.select.coverImage.setVisibility(View.GONE);
            if (TextUtils.isEmpty(task.listener.select.searchText.getText()))
                task.listener.select.cursorList.setAdapter(task.listener.select.adapter);
            task.listener.select.searchVisible = false;
        }
    }
}
