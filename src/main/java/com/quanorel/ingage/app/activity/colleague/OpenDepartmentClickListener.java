/*
 * Opens a new ColleagueList from an existing one and marks it with a department flag and a title
 * from the company_department string. The activity class is the same; the department extra tells
 * the new instance which mode to use.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class OpenDepartmentClickListener implements View.OnClickListener {

    private ColleagueList activity;

    OpenDepartmentClickListener(ColleagueList activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent gp = new Intent(activity, ColleagueList.class);
        gp.putExtra("department", true);
        gp.putExtra("title", LabelUtils.getLabelFromApp(R.string.company_department));

        activity.startActivity(gp);
    }
}
