/*
 * Finishes the FilterItemSetting screen on a tap of its cancel control, with the same code as
 * FilterBackClickListener, after passing the click to the event trace.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FilterCancelClickListener implements View.OnClickListener
{
    final FilterItemSetting setting;

    FilterCancelClickListener(FilterItemSetting filterItemSetting)
    {
        this.setting = filterItemSetting;
    }

    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        setting.finish();
    }
}
