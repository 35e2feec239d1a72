package com.quanorel.ingage.app.activity.partner;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the team members screen. It does the same thing as PartnerMemberUsersClick.
 */
class PartnerMemberRowClick implements View.OnClickListener
{
    final PartnerMain main;

    PartnerMemberRowClick(PartnerMain main)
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
