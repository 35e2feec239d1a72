/*
 * Opens the repeat settings screen in modify mode from the schedule detail, preselecting the
 * current repeat choice. The chosen setting returns under request code 54.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RepeatSettingClickListener implements View.OnClickListener {

    final ScheduleDetail detail;

    RepeatSettingClickListener(ScheduleDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(detail, ScheduleRepeatSetting.class);
        // A non-recurring schedule preselects 0; otherwise its frequency, narrowed to int, is the
        // preselected value.
        if (detail.schedule.isRecur == 0) {
            intent.putExtra("schedule_selected", 0);
        } else {
            intent.putExtra("schedule_selected", (int) detail.schedule.frequency);
        }
        intent.putExtra("schedule_detail_repeat_modify", true);
        detail.startActivityForResult(intent, 54);
    }

}
