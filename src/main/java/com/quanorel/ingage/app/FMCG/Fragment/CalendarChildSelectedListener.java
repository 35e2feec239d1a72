/*
 * Reacts to a page being selected in the calendar view flow: it sets the fragment's loader message
 * to the wait string and asks the fragment to reload its schedules.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;

import com.quanorel.ingage.app.FMCG.widget.calendarFmcg.CalendarFMCGViewFlow;
import com.quanorel.ingage.app.R;

class CalendarChildSelectedListener implements CalendarFMCGViewFlow.OnChildSelectedListener
{
	final FmcgChartHomeFragment	fragment;

	CalendarChildSelectedListener( FmcgChartHomeFragment homeFragment )
	{
		fragment = homeFragment;
	}

	// 页面跳转调用方法。
	 public void onChildSelected( View view, int index) {
         fragment.loaderId = R.string.wait;
         fragment.requestSchedules( false );
     }

}
