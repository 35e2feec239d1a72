/*
 * Opens the text editor screen to change a schedule's description, seeded with the text currently
 * shown in the header's remark row. The edited value comes back to the detail activity under
 * request code 27.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.task.TaskTitleEdit;
import com.quanorel.ingage.app.util.LabelUtils;

class EditDescriptionClickListener implements View.OnClickListener {

    final ScheduleDetail detail;

    EditDescriptionClickListener(ScheduleDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(detail, TaskTitleEdit.class);
        View infoView = detail.headerView.findViewById(R.id.remark);
        TextView titleView = (TextView) infoView.findViewById(R.id.info_value);
        intent.putExtra("value", titleView.getText().toString());
        intent.putExtra("title",
                LabelUtils.getTemplateString(detail, R.string.schedule_description_edit));
        // Lets the editor accept an empty value, so the description can be cleared.
        intent.putExtra("can_be_null", true);
        // 0x1f4 is 500, passed to the editor as its max_length.
        intent.putExtra("max_length", 0x1f4);
        detail.startActivityForResult(intent, 27);
    }

}
