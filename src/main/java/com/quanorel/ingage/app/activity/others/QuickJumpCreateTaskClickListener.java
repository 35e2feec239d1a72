/*
 * Opens the task-creation screen from QuickJump: a click is traced, CreateTask is started from the
 * QuickJump context with request code 4, and QuickJump then finishes itself.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.task.CreateTask;

class QuickJumpCreateTaskClickListener implements View.OnClickListener {

    final QuickJump quickJump;

    QuickJumpCreateTaskClickListener(QuickJump mQuickJump) {
        quickJump = mQuickJump;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(quickJump, CreateTask.class);
        quickJump.startActivityForResult(intent, 4);
        quickJump.finish();
    }
}
