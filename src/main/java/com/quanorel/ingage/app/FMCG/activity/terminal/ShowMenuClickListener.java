package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class  ShowMenuClickListener
implements android.view.View.OnClickListener
{

public void onClick(View view)
{
    // Opens the more menu of the terminal screen.
    NBSEventTrace.onClickEvent(view);
    outer.startTerminalVisit();
}

ShowMenuClickListener(TerMinalMain terminalmain)
{
    super();
    outer = terminalmain;
}
final TerMinalMain outer;
}
