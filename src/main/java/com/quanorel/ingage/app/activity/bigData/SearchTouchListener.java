/*
 * Any touch on the view this listener is set on closes the sort area, the province panel and the
 * industry panel. It also marks the current sort label inactive and clears sortPanelOpen.
 * Returning true consumes the touch, so the view's own touch handling does not run.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SearchTouchListener implements View.OnTouchListener
{
    final CompanySearchList list;

    SearchTouchListener( CompanySearchList list )
    {
        this.list = list;
    }

    @Override
    public boolean onTouch( View v, MotionEvent event )
    {
        NBSEventTrace.onTouchEvent( v, event );
        list.hideSortArea();
        list.hideProvincePanel();
        list.hideIndustryPanel();
        list.markSortInactive( list.lastSortText, list.lastSortArrow );
        list.sortPanelOpen = false;
        return true;
    }
}
