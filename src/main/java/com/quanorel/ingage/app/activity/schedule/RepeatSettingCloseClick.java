/*
 * Closes the ScheduleRepeatSetting screen on tap without setting a result, so unless one was set
 * earlier the caller receives RESULT_CANCELED.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RepeatSettingCloseClick implements View.OnClickListener {
    
    final ScheduleRepeatSetting setting;
    
    RepeatSettingCloseClick(ScheduleRepeatSetting setting) {
        super();
        this.setting = setting;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        setting.finish();
    }
    
}
