/*
 * Passes each click on its view to NBSEventTrace.onClickEvent for click tracking; the click has no
 * other effect.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

// 点击埋点
class ClickTraceListener implements View.OnClickListener
{

    final CompanyViewPager activity;

    ClickTraceListener(CompanyViewPager companyViewPager)
    {
        super();
        this.activity = companyViewPager;
    }

    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
    }
}
