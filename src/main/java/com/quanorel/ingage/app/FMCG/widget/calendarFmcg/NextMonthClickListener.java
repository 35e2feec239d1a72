/*
 * Reports each click to NBSEventTrace, then moves dates.viewPager one page forward from its
 * current item.
 */
package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NextMonthClickListener implements View.OnClickListener {

	final VisitFMCGSelectDates dates;
	
	NextMonthClickListener(VisitFMCGSelectDates dates){
		this.dates = dates;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dates.viewPager.setCurrentItem(dates.viewPager.getCurrentItem() + 1);
	}

}
