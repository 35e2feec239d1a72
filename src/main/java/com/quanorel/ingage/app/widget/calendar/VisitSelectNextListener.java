/*
 * Records the click with the NBS tracer and moves the pager forward one page.
 */
package com.quanorel.ingage.app.widget.calendar;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class VisitSelectNextListener implements View.OnClickListener {
	final VisitSelectDates dates;
	
	VisitSelectNextListener(VisitSelectDates aThis){
		dates = aThis;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// ViewPager clamps the item, so on the last page the pager stays where it is.
		dates.viewPager.setCurrentItem(dates.viewPager.getCurrentItem() + 1);
	}
}
