/*
 * Leaves QuickJump for the SMS screen: a click is traced, SendSMS is started with a plain intent
 * that carries no extras, and QuickJump then finishes.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class QuickJumpSendSmsClickListener implements View.OnClickListener {

    final QuickJump quickJump;

    QuickJumpSendSmsClickListener(QuickJump mQuickJump) {
        quickJump = mQuickJump;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(quickJump, SendSMS.class);
        quickJump.startActivity(intent);
        quickJump.finish();
    }
}
