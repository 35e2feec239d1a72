package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Delegates to openTransformation on the owning activity and holds no other state.
 */
class TransformationClickListener implements View.OnClickListener {

    final DetailInfomations activity;

    TransformationClickListener(DetailInfomations activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.openTransformation();
    }
}
