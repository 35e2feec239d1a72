/*
 * Finishes industry selection: on click it records the event, has the activity save its selection,
 * and then closes the activity, so the save happens before the screen goes away.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class IndustrySelectDoneListener implements View.OnClickListener {
    final IndustrySelect activity;

    IndustrySelectDoneListener(IndustrySelect industryselect)
    {
        super();
        activity = industryselect;
    }

    public void onClick(View arg0)
    {
        NBSEventTrace.onClickEvent(arg0);
        activity.saveSelection();
        activity.finish();
    }
}
