/*
 * Reloads the activity list's feeds with loadFeeds(true, true) when the sift conditions layout
 * reports its show action. The hide action does nothing.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import com.quanorel.ingage.app.activity.entity.SiftConditionsLayout;

/**
 * 筛选条件监听
 */
class SiftConditionsListener implements SiftConditionsLayout.ActionListener
{
    final ActivityList list;

    SiftConditionsListener( ActivityList list )
    {
        this.list = list;
    }

    @Override
    public void onShow()
    {
        list.loadFeeds( true, true );
    }

    @Override
    public void onHide()
    {
    }
}
