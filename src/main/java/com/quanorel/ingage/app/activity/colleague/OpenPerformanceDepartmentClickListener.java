/*
 * Opens GroupList for a result with request code 1 from ColleagueSelect. The extras set
 * performance_department_see, mode 2, list_type 0, type 1, a templated title and the belongId
 * given at construction. ColleagueSelect must handle request code 1 to receive the chosen item.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.group.GroupList;
import com.quanorel.ingage.app.util.LabelUtils;

class OpenPerformanceDepartmentClickListener implements View.OnClickListener {

    private ColleagueSelect select;
    final private long belongId;
    final private int saleFlag;


    OpenPerformanceDepartmentClickListener(ColleagueSelect colleagueSelect, long belongId, int saleFlag) {
        this.select = colleagueSelect;
        this.belongId = belongId;
        this.saleFlag = saleFlag;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent gp = new Intent();
        gp.putExtra("performance_department_see", true);
        gp.putExtra("mode", 2);
        gp.putExtra("list_type", 0);
        gp.putExtra("title", LabelUtils.getTemplateString(select, R.string.choose_department_title));
        gp.putExtra("type", 1);
        gp.putExtra("belongId", belongId);
        // A saleFlag of 0 adds no saleFlg extra at all, so the receiver finds that key absent
        // rather than set to 0.
        if (saleFlag != 0) {
            gp.putExtra("saleFlg", saleFlag);
        }

        gp.setClass(select, GroupList.class);
        select.startActivityForResult(gp, 1);

    }
}
