/*
 * Closes the seek list screen on click by finishing the activity, without setting a result here.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SeekListCloseClickListener implements View.OnClickListener {

    final SeekList owner;

    SeekListCloseClickListener(SeekList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.finish();
    }
}
