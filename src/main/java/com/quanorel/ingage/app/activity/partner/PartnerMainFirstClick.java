package com.quanorel.ingage.app.activity.partner;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the team members screen. It does the same thing as PartnerMainSecondClick.
 */
class PartnerMainFirstClick implements View.OnClickListener
{
    final PartnerMain main;

    PartnerMainFirstClick(PartnerMain main)
    {
        this.main = main;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        main.openTeamMembers();
    }
}
