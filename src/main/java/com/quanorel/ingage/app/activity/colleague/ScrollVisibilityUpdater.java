package com.quanorel.ingage.app.activity.colleague;

import android.text.TextUtils;
import android.view.View;

class ScrollVisibilityUpdater implements Runnable {

    final ScrollChangeRunnable task;


    ScrollVisibilityUpdater(ScrollChangeRunnable task) {
        this.task = task;
    }

    public void run() {
        // pendingLoads keeps the largest bottom seen so far. The branches below compare the new
        // top against it.
        task.listener.ne.pendingLoads = Math.max(task.listener.ne.pendingLoads, task.offset);
        // a smaller bottom than the largest seen means the layout shrank (e.g. the soft keyboard is shown)
        if (task.range < task.listener.ne.pendingLoads) {
            task.listener.ne.setDepartVisibility(View.GONE);
            task.listener.ne.header.setVisibility(View.GONE);
            // The cover shows only while the search box is empty, so typed results stay visible.
            if (TextUtils.isEmpty(task.listener.ne.searchText.getText()))
                task.listener.ne.coverImage.setVisibility(View.VISIBLE);
            task.listener.ne.coverImage.setOnClickListener(new ReloadClickListener(this));
            task.listener.ne.searchVisible = true;
        } else if (task.range >= task.listener.ne.pendingLoads) {
            task.listener.ne.setDepartVisibility(View.VISIBLE);
            task.listener.ne.header.setVisibility(View.VISIBLE);
            task.listener.ne.coverImage.setVisibility(View.GONE);
            // With no search text, the full adapter replaces any filtered one.
            if (TextUtils.isEmpty(task.listener.ne.searchText.getText()))
                task.listener.ne.cursorList.setAdapter(task.listener.ne.adapter);
            task.listener.ne.searchVisible = false;
        }
    }
}
