/*
 * Opens the collected-colleagues list from the team-member screen and waits for its answer under
 * request code 118.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.colleagueCollection.ColleagueCollectList;

/**
 * 跳转至收藏
 */
class CollectListClickListener implements View.OnClickListener {
    final ColleagueSelect activity;

    CollectListClickListener(ColleagueSelect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity,
                ColleagueCollectList.class);
        /*
         * 用来标识该页面是从团队成员打开的
		 */
        intent.putExtra("from_team_member", true);

        // Request code 118 is the one ColleagueSelect must match to read this screen's result.
        activity.startActivityForResult(intent, 118);
    }
}
