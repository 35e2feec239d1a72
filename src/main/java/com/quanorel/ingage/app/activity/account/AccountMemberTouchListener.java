/*
 * Any touch on the attached view takes the member layout out of edit mode and redraws it; the
 * touch itself is never consumed.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AccountMemberTouchListener implements View.OnTouchListener {

    final AccountMemberEditor editor;

    AccountMemberTouchListener(AccountMemberEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        if (editor.memberLayout.isEditMode()) {
            editor.memberLayout.setEditMode(false);
            editor.memberLayout.refresh();
        }
        // Returning false lets the view and other handlers still process the touch.
        return false;
    }
}
