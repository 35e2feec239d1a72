/*
 * Opens GroupList as a department picker in mode 2 with the "members" flag set, and waits under
 * request code 86.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.group.GroupList;
import com.quanorel.ingage.app.util.LabelUtils;

class MemberGroupClickListener implements View.OnClickListener {
    final ColleagueSelect activity;

    MemberGroupClickListener(ColleagueSelect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        final Intent intent = new Intent(activity, GroupList.class);
        intent.putExtra("mode", 2);
        intent.putExtra("title",
                LabelUtils.getTemplateString(activity,
                        R.string.choose_a_depart));
        intent.putExtra("type", 1);
        intent.putExtra("identity", 1002);
        // This flag and the missing pm extras are what separate this launch from
        // DepartmentPickClickListener's, which uses the same request code.
        intent.putExtra("members", true);
        activity.startActivityForResult(intent, 86);
    }
}
