/*
 * Opens GroupList in mode 2 to choose one department, adds the members flag, and waits for the
 * pick under request code 86.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.group.GroupList;
import com.quanorel.ingage.app.util.LabelUtils;

class MembersDepartmentClickListener implements View.OnClickListener {
    final ColleagueForSelect activity;
    MembersDepartmentClickListener(ColleagueForSelect activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        // Records the click through NBSEventTrace; here mode does not depend on the from extra.
        NBSEventTrace.onClickEvent(view);
        /**
         *
         * 跳转到一个部门选择
         *
         * */

        Intent intent=new Intent(activity,GroupList.class);
        intent.putExtra("mode", 2);
        intent.putExtra("title", LabelUtils.getTemplateString(activity, R.string.choose_a_depart));
        intent.putExtra("type",1);
        intent.putExtra("identity", 1002);
        intent.putExtra("members", true);
        activity.startActivityForResult(intent, 86);
    }
}
