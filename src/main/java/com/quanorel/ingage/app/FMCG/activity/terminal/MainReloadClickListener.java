package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MainReloadClickListener
implements android.view.View.OnClickListener
{

    final TerMinalMain outer;

    public void onClick(View view)
    {
        // Reloads the terminal screen, the same action as MainRefreshClickListener.
        NBSEventTrace.onClickEvent(view);
        outer.openTeamMembers();
    }

    MainReloadClickListener(TerMinalMain terminalmain)
    {
        super();
        outer = terminalmain;
    }
}
