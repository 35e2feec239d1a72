/*
 * Click handler for ColleagueForSelect that opens GroupList as a department picker limited to
 * belongId and waits for the choice to come back as an activity result.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.group.GroupList;
import com.quanorel.ingage.app.util.LabelUtils;

class DepartmentPkPickClickListener implements View.OnClickListener {

    final ColleagueForSelect select;
    final long belongId;

    DepartmentPkPickClickListener(ColleagueForSelect select, long belongId) {
        this.select = select;
        this.belongId = belongId;
    }

    /**
     * Opens GroupList to choose a department within belongId.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent();
        // These extras match the ones ColleagueSelectDepartmentSeeClickListener sends, except that
        // the flag key ends in "_pk_see" and no saleFlg extra is ever added.
        intent.putExtra("performance_department_pk_see", true);
        intent.putExtra("mode", 2);
        intent.putExtra("list_type", 0);
        intent.putExtra("title", LabelUtils.getTemplateString(select,
                R.string.choose_department_title));
        intent.putExtra("type", 1);
        // belongId goes in as a long, so the receiver must read it with getLongExtra; a value of 0
        // is still sent.
        intent.putExtra("belongId", belongId);
        intent.setClass(select, GroupList.class);
        // The reply arrives under request code 41, so whatever handles it must test the same code.
        select.startActivityForResult(intent, 41);
    }
}
