/*
 * Click handler that reports the click to the event trace, then asks the terminal screen it was
 * built with to start its visit flow.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class  StartVisitClickListener
implements android.view.View.OnClickListener
{

public void onClick(View view)
{
    // Starts a visit to the shown terminal.
    NBSEventTrace.onClickEvent(view);
    outer.startTerminalVisit();
}

StartVisitClickListener(TerMinalMain terminalmain)
{
    super();
    outer = terminalmain;
}
final TerMinalMain outer;
}
