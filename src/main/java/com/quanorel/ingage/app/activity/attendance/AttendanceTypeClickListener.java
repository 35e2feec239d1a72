/*
 * Handles a tap on one activity type in the type panel. Choosing a new type marks only that row
 * and shows its name on the type tab. It then stores the id as typeSortValue, closes the panel,
 * saves the id for the current user and reloads the records.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActivityRecordType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;

/**
 * 类型点击listener
 *
 */
class AttendanceTypeClickListener implements View.OnClickListener {
    final AttendanceStatistics statistics;
    final JsonActivityRecordType type;
    final ImageView checkView;
    final TextView labelView;

    AttendanceTypeClickListener(AttendanceStatistics attendanceStatistics, JsonActivityRecordType activityType,
                                ImageView imageView, TextView textView) {
        statistics = attendanceStatistics;
        type = activityType;
        checkView = imageView;
        labelView = textView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Tapping the type already in use returns at once, so there is no reload and no preference
        // write.
        if (type.id == statistics.typeSortValue) {
            return;
        }
        // Resets every row's check mark and text colour, so the highlight applied next is the only
        // one.
        for (int i = 0; i < statistics.typeLayout.getChildCount(); i++) {
            statistics.typeLayout.getChildAt(i).findViewById(R.id.selected)
                    .setVisibility(View.GONE);
            ((TextView) statistics.typeLayout.getChildAt(i).findViewById(R.id.content))
                    .setTextColor(Color.parseColor("#FF292F33"));
        }
        checkView.setVisibility(View.VISIBLE);
        labelView.setTextColor(statistics.getResources().getColor(R.color.dialog_text_blue));
        statistics.typeSiftText.setText(type.name);
        statistics.typeSortValue = type.id;
        statistics.hideTypePanel();
        // Stored under a key ending in the user's uid, so each user keeps a separate type choice.
        AppContext.getInstance().getPreferences()
                .edit()
                .putLong("type_sort_attendance_activity_filter_" + UserPrefs.loadUser().getUid(),
                        statistics.typeSortValue).commit();
        statistics.loadAllRecords(true, true);
    }
}
