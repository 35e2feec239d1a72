/*
 * Opens GroupList for a result from ColleagueSelect, with extras marking
 * performance_department_pk_see, mode 2, list_type 0, type 1, a templated title and the belongId
 * fixed at construction.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.group.GroupList;
import com.quanorel.ingage.app.util.LabelUtils;

class OpenPerformanceDepartmentPkClickListener implements View.OnClickListener {

    private ColleagueSelect select;
    final private long belongId;


    OpenPerformanceDepartmentPkClickListener(ColleagueSelect colleagueSelect, long belongId) {
        this.select = colleagueSelect;
        this.belongId = belongId;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent gp = new Intent();
        gp.putExtra("performance_department_pk_see", true);
        gp.putExtra("mode", 2);
        gp.putExtra("list_type", 0);
        gp.putExtra("title", LabelUtils.getTemplateString(select, R.string.choose_department_title));
        gp.putExtra("type", 1);
        gp.putExtra("belongId", belongId);
        gp.setClass(select, GroupList.class);
        // Request code 41 keeps this result apart from the code-1 request made by
        // OpenPerformanceDepartmentClickListener.
        select.startActivityForResult(gp, 41);
    }
}
