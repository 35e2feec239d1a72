package com.quanorel.ingage.app.activity.colleague;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class OpenDepartmentClickListener implements View.OnClickListener {

    private ColleagueList ne;

    OpenDepartmentClickListener(ColleagueList ne) {
        this.ne = ne;
    }

    /**
     * Opens another ColleagueList marked by the "department" extra, with the company department
     * label as its title.
     */
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent gp = new Intent(ne, ColleagueList.class);
        gp.putExtra("department", true);
        gp.putExtra("title", LabelUtils.getLabelFromApp(R.string.company_department));

        ne.startActivity(gp);
    }
}
