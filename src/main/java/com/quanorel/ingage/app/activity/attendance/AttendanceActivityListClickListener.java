/*
 * Opens the activity-record feed for one activity type, over the statistics screen's current date
 * range and selected colleague. It builds a Url to the activity record action and adds the range,
 * the colleague uid and the type filters as parameters. The Url goes to ProfileFeed as the
 * feed_url extra.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActivityCount;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.profile.ProfileFeed;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.ipc.tools.Url;

/**
 * 进入统计列表listener
 *
 */
class AttendanceActivityListClickListener implements View.OnClickListener {
    final AttendanceStatistics statistics;
    final JsonActivityCount count;

    AttendanceActivityListClickListener(AttendanceStatistics attendanceStatistics,
                                        JsonActivityCount jsonActivityCount) {
        statistics = attendanceStatistics;
        count = jsonActivityCount;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent();
        intent.setClass(statistics, ProfileFeed.class);
        Url url = new Url("/mobile/feed/activityrecord.action");
        // getCurrentRange returns a two-element array: index 0 is the range start and index 1 the
        // end, and both are sent as longs.
        url.putLong("startTimeStr", statistics.getCurrentRange()[0]);
        url.putLong("endTimeStr", statistics.getCurrentRange()[1]);
        url.put("arUserId", statistics.getSelectedColleague().uid);
        // The filter tag is added only when it is non-empty, so an unset filter sends no tag
        // value.
        if (!TextUtils.isEmpty(statistics.getFilterTag())) {
            url.put("activityTypeIds", statistics.getFilterTag());
        }
        url.putLong("activityTypeIds", count.typeId);
        intent.putExtra("feed_url", url);
        intent.putExtra("title",
                LabelUtils.getTemplateString(statistics, R.string.activity_list_title));
        statistics.startActivity(intent);
    }

}
