/*
 * Back button of ChangeCompany; it sets RESULT_CANCELED before finishing, so the caller's
 * onActivityResult receives a cancel and no tenant choice.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelChangeListener implements View.OnClickListener {
    final ChangeCompany company;

    CancelChangeListener(ChangeCompany company) {
        this.company = company;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        company.setResult(Activity.RESULT_CANCELED);
        company.finish();
    }

}
