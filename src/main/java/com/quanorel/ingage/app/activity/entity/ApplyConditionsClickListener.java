/*
 * Listener that traces the click and forwards the same view to ChooseTheCondition.onClick, so that
 * activity's own onClick decides what the tap does.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Applies the chosen conditions when its button is tapped.
 */
class ApplyConditionsClickListener implements View.OnClickListener {
    final ChooseTheCondition condition;

    ApplyConditionsClickListener(ChooseTheCondition condition) {
        this.condition = condition;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.condition.onClick(view);
    }
}
