/*
 * Opens the colleague picker from the statistics screen and waits for its result. The picker is
 * set up with the attendance belong id, the sub-sale and care options, list type 4 and a localized
 * title.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Intent;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.util.LabelUtils;

class AttendanceColleagueSelectClickListener implements View.OnClickListener {
    final AttendanceStatistics statistics;

    AttendanceColleagueSelectClickListener(AttendanceStatistics attendanceStatistics) {
        statistics = attendanceStatistics;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(statistics, ColleagueSelect.class);
        intent.putExtra("belongId", EntityHelper.EntityKeys.attendanceBelongId);
        intent.putExtra("select_sub_sale", true);
        intent.putExtra("set_care", true);
        intent.putExtra("title", LabelUtils.getTemplateString(statistics, R.string.choose_owners));
        intent.putExtra("list_type", 4);
        // Request code 7 identifies this picker's reply when the result comes back to the
        // statistics screen.
        statistics.startActivityForResult(intent, 7);
    }
}
