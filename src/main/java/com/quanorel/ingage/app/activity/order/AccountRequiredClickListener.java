/*
 * Click handler that blocks an action until an account has been chosen: each click is reported to
 * the click tracer and then only shows a short toast asking the user to pick an account, leaving
 * the AgentOrderCreate screen otherwise unchanged.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class AccountRequiredClickListener implements View.OnClickListener{
    final AgentOrderCreate create;
    AccountRequiredClickListener(AgentOrderCreate create){
        this.create=create;

    }
    /**
     * Account picking is required first.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        LabelUtils.makeLabelToast(create,
                LabelUtils.getLabelFromApp(R.string.please_choose_account),
                Toast.LENGTH_SHORT).show();
    }
}
