/*
 * Touch listener that reports each event to NBSEventTrace and returns true, so the view consumes
 * every touch and its own touch and click handling never receives it.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TouchConsumeListener implements View.OnTouchListener {
    final ColleagueAdapter.CheckableHolder holder;

    TouchConsumeListener(ColleagueAdapter.CheckableHolder checkableHolder) {
        holder = checkableHolder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        NBSEventTrace.onTouchEvent(view, motionEvent);
        return true;
    }
}
