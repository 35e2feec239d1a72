/*
 * Keeps the largest reported bottom bound in TaskDetail's state and posts a ScrollRunnable that
 * carries the new top, which is then checked against that maximum.
 */
package com.quanorel.ingage.app.activity.task;

import android.os.Handler;

import com.quanorel.ingage.app.widget.OnBoundsChangeListener;

class ScrollPositionListener implements OnBoundsChangeListener {

    final TaskDetail detail;


    ScrollPositionListener(TaskDetail taskDetail) {
        detail = taskDetail;
    }

    @Override
    public void onBoundsChanged(int left, int top, int right, int bottom) {
        // For example, bottoms of 800 and then 600 leave state at 800.
        detail.state = Math.max(bottom, detail.state);
        new Handler().postDelayed(new ScrollRunnable(this, top), 0L);
    }
}
