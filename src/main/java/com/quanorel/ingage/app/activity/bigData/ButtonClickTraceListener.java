/*
 * Records each click on the view it is attached to with the NBSEventTrace click tracker; the click
 * does nothing else.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

// 点击埋点
class ButtonClickTraceListener implements View.OnClickListener {
    final CompanyViewPager activity;

    ButtonClickTraceListener(CompanyViewPager companyViewPager)
    {
        super();
        activity = companyViewPager;
    }

    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
    }
}
