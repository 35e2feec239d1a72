/*
 * Submit button of ModifyAccount; after reporting the click it leaves all form handling to
 * submitForm.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitClickListener implements View.OnClickListener{
    final ModifyAccount account;
    
    SubmitClickListener(ModifyAccount account) {
        this.account = account;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        account.submitForm();
    }
    
}
