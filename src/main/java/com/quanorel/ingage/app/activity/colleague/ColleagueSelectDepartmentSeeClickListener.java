/*
 * Opens GroupList as a department picker in the performance-view mode and waits for the choice
 * under request code 1. It passes belongId and, when non-zero, saleFlg.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.group.GroupList;
import com.quanorel.ingage.app.util.LabelUtils;

/**
 * 部门显示
 */
class ColleagueSelectDepartmentSeeClickListener implements View.OnClickListener {
    final ColleagueSelect activity;
    final long belongId;
    final int saleFlg;

    ColleagueSelectDepartmentSeeClickListener(ColleagueSelect activity, long belongId, int saleFlg) {
        this.activity = activity;
        this.belongId = belongId;
        this.saleFlg = saleFlg;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent();
        intent.putExtra("performance_department_see", true);
        intent.putExtra("mode", 2);
        //跳转至选择部门页面
        intent.putExtra("list_type", 0);
        intent.putExtra("title",
                LabelUtils.getTemplateString(activity,
                        R.string.choose_department_title));
        intent.putExtra("type", 1);
        intent.putExtra("belongId", belongId);
        // A saleFlg of 0 leaves the extra out entirely, so the picker sees it as absent rather
        // than as 0.
        if (saleFlg != 0) {
            intent.putExtra("saleFlg", saleFlg);
        }
        intent.setClass(activity, GroupList.class);
        activity.startActivityForResult(intent, 1);
    }
}
