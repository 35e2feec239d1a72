/*
 * Any touch on the watched view leaves the member layout's delete mode and redraws the layout.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 群成员事件
 */
class MemberTouchListener implements View.OnTouchListener {
    final PMMemberEditor editor;

    MemberTouchListener(PMMemberEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        if (editor.memberLayout.isDeleteMode()) {
            editor.memberLayout.setDeleteMode(false);
            editor.memberLayout.refresh();
        }
        // Returning false leaves the event unconsumed, so the view still handles its own touch and
        // click.
        return false;
    }
}
