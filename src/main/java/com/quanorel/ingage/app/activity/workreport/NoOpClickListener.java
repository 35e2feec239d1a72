/*
 * Click listener that holds the detail activity but only reports each click to the event trace and
 * does nothing else.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoOpClickListener implements View.OnClickListener
{
    final WorkReportDetail detail;

    NoOpClickListener(WorkReportDetail detail)
    {
        this.detail = detail;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
    }

}
