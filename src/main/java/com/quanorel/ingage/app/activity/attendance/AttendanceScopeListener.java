/*
 * Switches the statistics screen between the user's own attendance records (mode 0) and all
 * records (any other mode). A new mode is stored on the screen and saved per user. The title is
 * updated to match, and initRecordMode then applies the mode.
 */
package com.quanorel.ingage.app.activity.attendance;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;

/**
 * 考勤记录范围切换监听器
 *
 */
class AttendanceScopeListener implements IosFilterLayout.OnItemSelectListener {
    final FilterClickListener owner;

    AttendanceScopeListener(FilterClickListener filterClickListener) {
        owner = filterClickListener;
    }

    @Override
    public void onItemSelected(long newMode) {
        // Picking the mode already in use is ignored, so nothing is written and nothing reloads.
        if (owner.statistics.recordMode != newMode) {
            owner.statistics.recordMode = newMode;
            // The key is the user's uid followed by attendance_activity_filter, so each user on
            // the device keeps a separate mode.
            owner.statistics.prefs.edit()
                    .putLong(UserPrefs.loadUser().getUid() + "attendance_activity_filter",
                            owner.statistics.recordMode).commit();
            if (owner.statistics.recordMode == 0) {
                owner.statistics.titleText.setText(LabelUtils.getTemplateString(owner.statistics,
                        R.string.my_attendace_records));
            } else {
                owner.statistics.titleText.setText(LabelUtils.getTemplateString(owner.statistics,
                        R.string.all_attendace_records));
            }
            owner.statistics.initRecordMode();
        }
    }
}
