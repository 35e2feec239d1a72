/*
 * Opens GroupList as a department picker for ColleagueSelect, forwarding the private-message id
 * and forward flag. It waits under request code 86.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.group.GroupList;
import com.quanorel.ingage.app.activity.privateMessage.PMList;
import com.quanorel.ingage.app.util.LabelUtils;

/**
 * 点击部门选择
 */
class DepartmentPickClickListener implements View.OnClickListener {
    final ColleagueSelect activity;

    DepartmentPickClickListener(ColleagueSelect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity, GroupList.class);

        // mode 2 is used when the screen was opened from PMList, mode 3 otherwise.
        if (activity.getIntent().hasExtra("from") &&
                activity.getIntent().getStringExtra("from").equals(PMList.class.getName())) {
            intent.putExtra("mode", 2);
        } else {
            intent.putExtra("mode", 3);
        }
        intent.putExtra("title",
                LabelUtils.getTemplateString(activity,
                        R.string.choose_a_depart));
        intent.putExtra("type", 1);
        intent.putExtra("identity", 1002);
        intent.putExtra("pm_detail_id", activity.pmDetailId);
        intent.putExtra("pm_forward", activity.pmForward);
        // Request code 86 is shared with MemberGroupClickListener; that path adds the "members"
        // extra and no message data.
        activity.startActivityForResult(intent, 86);
    }
}
