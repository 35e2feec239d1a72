/*
 * Toggles one selectable value on the ChooseTheCondition screen. A click flips the check icon and
 * adds the value to, or removes it from, the shared selectedValues collection. The confirm button
 * is enabled as soon as any value is checked. It is disabled again only when a removal leaves the
 * collection empty.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;

class ConditionItemToggleListener implements View.OnClickListener {
    final ImageView checkIcon;
    final ChooseTheCondition condition;
    final JsonSmartViewItemValue value;

    ConditionItemToggleListener(ChooseTheCondition condition, ImageView checkIcon, JsonSmartViewItemValue value) {
        this.condition = condition;
        this.checkIcon = checkIcon;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
    
        // The icon's visibility is the selection state, so an icon that is VISIBLE, or even GONE,
        // takes the uncheck branch below.
        if (this.checkIcon.getVisibility() == View.INVISIBLE) {
            this.checkIcon.setVisibility(View.VISIBLE);
            this.condition.confirmButton.setEnabled(true);
            this.condition.selectedValues.add(this.value);
            return;
        }
        this.checkIcon.setVisibility(View.INVISIBLE);
        this.condition.selectedValues.remove(this.value);
        if (this.condition.selectedValues.size() == 0) {
            this.condition.confirmButton.setEnabled(false);
        }
    }
}
