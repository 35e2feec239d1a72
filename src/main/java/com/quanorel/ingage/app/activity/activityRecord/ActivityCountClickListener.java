/*
 * Opens ActivityOneDayList when an activity-type count row is tapped. The intent carries the count
 * object, its type name as the screen title and the colleague currently selected in ActivityList.
 * Each listener keeps the ActivityList and the one count it was built for.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActivityCount;

class ActivityCountClickListener implements View.OnClickListener {
    final ActivityList activityList;
    final JsonActivityCount value;

    ActivityCountClickListener(ActivityList activityList, JsonActivityCount jsonActivityCount) {
        this.activityList = activityList;
        this.value = jsonActivityCount;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(this.activityList, (Class<?>) ActivityOneDayList.class);
        intent.putExtra("value", this.value);
        intent.putExtra("title", this.value.typeName);
        intent.putExtra("user", this.activityList.getSelectedColleague());
        this.activityList.startActivity(intent);
    }
}
