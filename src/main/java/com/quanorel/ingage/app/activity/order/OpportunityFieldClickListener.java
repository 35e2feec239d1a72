/*
 * Click handler for the opportunity field on AgentOrderCreate. It only shows a short toast asking
 * the user to choose an account first and opens no picker.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class OpportunityFieldClickListener implements View.OnClickListener {
    final AgentOrderCreate activity;

    OpportunityFieldClickListener(AgentOrderCreate activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        LabelUtils.makeLabelToast(activity, LabelUtils.getLabelFromApp(R.string.please_choose_account),
                Toast.LENGTH_SHORT).show();
    }
}
