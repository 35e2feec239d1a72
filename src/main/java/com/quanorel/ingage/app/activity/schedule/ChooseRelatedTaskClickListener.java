/*
 * Opens the object picker from the schedule detail screen so a related task can be chosen, titled
 * with the localized related-task label. The pick comes back to the detail activity's result
 * handling under request code 25.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.task.ChooseObject;
import com.quanorel.ingage.app.util.LabelUtils;

class ChooseRelatedTaskClickListener implements View.OnClickListener {

    final ScheduleDetail detail;

    ChooseRelatedTaskClickListener(ScheduleDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(detail, ChooseObject.class);
        intent.putExtra("title", LabelUtils.getTemplateString(detail, R.string.task_related));
        detail.startActivityForResult(intent, 25);
    }

}
