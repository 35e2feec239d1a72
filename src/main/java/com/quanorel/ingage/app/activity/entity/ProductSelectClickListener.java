/*
 * Click handler for the ChooseTheCondition screen. After recording the click with NBSEventTrace,
 * it calls startProductSelect on that screen.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ProductSelectClickListener implements View.OnClickListener {
    final ChooseTheCondition condition;

    ProductSelectClickListener(ChooseTheCondition condition) {
        this.condition = condition;
    }

    @Override
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
    
        this.condition.startProductSelect();
    }
}
