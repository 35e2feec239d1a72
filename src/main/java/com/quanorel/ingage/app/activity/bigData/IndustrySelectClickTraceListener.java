/*
 * Sends each click on its view to NBSEventTrace for tracking and takes no other action.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

//点击监听类
class IndustrySelectClickTraceListener implements View.OnClickListener {
    final IndustrySelect activity;

    IndustrySelectClickTraceListener(IndustrySelect industryselect)
    {
        super();
        activity = industryselect;
    }

    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
    }
}
