/*
 * Refreshes the activity list's source summary each time the sift conditions layout reports a
 * filter change.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import com.quanorel.ingage.app.activity.entity.SiftConditionsLayout;

class SiftResetListener implements SiftConditionsLayout.FilterChangeListener
{
    final ActivityList list;

    SiftResetListener( ActivityList list )
    {
        this.list = list;
    }

    @Override
    public void onFilterChanged()
    {
        list.updateSourceSummary();
    }
}
