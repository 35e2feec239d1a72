/*
 * Click handler that checks or unchecks one JsonSmartViewItemValue on the ChooseTheCondition
 * screen. It keeps the check icon, the screen's selectedValues collection and its confirm button
 * in step. Checking always enables confirm. Unchecking disables it only once nothing remains
 * selected.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;

class ConditionValueToggleListener implements View.OnClickListener {
    final ImageView checkIcon;
    final ChooseTheCondition condition;
    final JsonSmartViewItemValue value;

    ConditionValueToggleListener(ChooseTheCondition condition, ImageView checkIcon, JsonSmartViewItemValue value) {
        this.condition = condition;
        this.checkIcon = checkIcon;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
    
        if (this.checkIcon.getVisibility() == View.INVISIBLE) {
            this.checkIcon.setVisibility(View.VISIBLE);
            this.condition.confirmButton.setEnabled(true);
            this.condition.selectedValues.add(this.value);
            return;
        }
        // Uncheck path: e.g. with two values selected, removing one leaves a size of 1, so confirm
        // stays enabled.
        this.checkIcon.setVisibility(View.INVISIBLE);
        this.condition.selectedValues.remove(this.value);
        if (this.condition.selectedValues.size() == 0) {
            this.condition.confirmButton.setEnabled(false);
        }
    }
}
