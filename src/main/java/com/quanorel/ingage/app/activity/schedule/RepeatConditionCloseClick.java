/*
 * Finishes the ScheduleFinishRepeatCondition screen on tap without calling setResult, so unless a
 * result was set earlier the caller receives RESULT_CANCELED.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RepeatConditionCloseClick implements View.OnClickListener {
    
    final ScheduleFinishRepeatCondition condition;
    
    RepeatConditionCloseClick(ScheduleFinishRepeatCondition condition) {
        super();
        this.condition = condition;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        condition.finish();
    }
    
}
