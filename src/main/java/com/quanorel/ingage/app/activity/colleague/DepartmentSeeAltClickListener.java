/*
 * Starts GroupList for department selection with the performance_department_see flag, carrying the
 * belongId and optional saleFlg given at construction; the choice comes back under request code 1.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.group.GroupList;
import com.quanorel.ingage.app.util.LabelUtils;

class DepartmentSeeAltClickListener implements View.OnClickListener {
    final ColleagueForSelect activity;
    final long belongId;
    final int saleFlg;

    /**
     * Both values are fixed when the listener is built, so later changes on the activity are not
     * seen by this click.
     */
    DepartmentSeeAltClickListener(ColleagueForSelect activity, long belongId, int saleFlag) {
        this.activity = activity;
        this.belongId = belongId;
        this.saleFlg = saleFlag;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent();
        intent.putExtra("performance_department_see", true);
        intent.putExtra("mode", 2);
        intent.putExtra("list_type", 0);
        intent.putExtra("title", LabelUtils.getTemplateString(activity, R.string.choose_department_title));
        intent.putExtra("type", 1);
        intent.putExtra("belongId", belongId);
        // A saleFlg of 0 is left out, so GroupList gets no saleFlg extra at all rather than a 0.
        if (saleFlg != 0) {
            intent.putExtra("saleFlg", saleFlg);
        }
        intent.setClass(activity, GroupList.class);
        activity.startActivityForResult(intent, 1);
    }
}
