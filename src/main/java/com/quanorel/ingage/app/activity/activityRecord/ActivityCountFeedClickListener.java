/*
 * Opens ProfileFeed with an activity-record feed URL built from ActivityList's current filter. The
 * URL holds the time range, the selected colleague's uid, the default type ids when there are any,
 * and the type id of the tapped count.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActivityCount;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.profile.ProfileFeed;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.ipc.tools.Url;

class ActivityCountFeedClickListener implements View.OnClickListener {
    final ActivityList activityList;
    final JsonActivityCount value;

    ActivityCountFeedClickListener(ActivityList activityList, JsonActivityCount jsonActivityCount) {
        this.activityList = activityList;
        this.value = jsonActivityCount;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent();
        intent.setClass(this.activityList, ProfileFeed.class);
        Url url = new Url("/mobile/feed/activityrecord.action");
        // Index 0 of getFilterTimeRange is sent as the start and index 1 as the end, both as
        // longs.
        url.putLong("startTimeStr", this.activityList.getFilterTimeRange()[0]);
        url.putLong("endTimeStr", this.activityList.getFilterTimeRange()[1]);
        url.put("arUserId", this.activityList.getSelectedColleague().uid);
        // The empty check skips the default type ids when getDefaultTypeIds returns null or an
        // empty string. In both cases the tapped type id is then added under the same
        // activityTypeIds key through addParam.
        if (!TextUtils.isEmpty(this.activityList.getDefaultTypeIds())) {
            url.put("activityTypeIds", this.activityList.getDefaultTypeIds());
        }
        url.addParam("activityTypeIds", this.value.typeId);
        intent.putExtra("feed_url", url);
        intent.putExtra("title", LabelUtils.getTemplateString(this.activityList, R.string.activity_list_title));
        this.activityList.startActivity(intent);
    }
}
