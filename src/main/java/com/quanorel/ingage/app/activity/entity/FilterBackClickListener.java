/*
 * Closes the filter item setting screen when its back control is tapped, by calling finish on the
 * FilterItemSetting it was built with after reporting the click to the event trace.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FilterBackClickListener implements View.OnClickListener
{
    final FilterItemSetting setting;

    FilterBackClickListener(FilterItemSetting filterItemSetting)
    {
        this.setting = filterItemSetting;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        setting.finish();
    }
}
