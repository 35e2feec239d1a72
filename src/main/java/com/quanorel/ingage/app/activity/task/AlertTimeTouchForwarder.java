/*
 * Touch listener that reports each touch to the event-trace hook and then passes the same
 * MotionEvent to the touched view's grandparent.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AlertTimeTouchForwarder implements View.OnTouchListener {

    final TaskCreate taskCreate;

    AlertTimeTouchForwarder(TaskCreate taskCreate) {
        this.taskCreate = taskCreate;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        NBSEventTrace.onTouchEvent(view, motionEvent);
        // Returns the grandparent's own result, so the touch counts as consumed only if that
        // container handles it.
        return ((View) view.getParent().getParent()).onTouchEvent(motionEvent);
    }
}
