package com.quanorel.ingage.app.widget.calendar;

import android.support.v4.view.ViewPager;

import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.Calendar;

class VisitSelectPageListener implements ViewPager.OnPageChangeListener {

	final VisitSelectDates dates;
	
	VisitSelectPageListener(VisitSelectDates aThis){
		dates = aThis;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		CalendarDate date = dates.adapter.getDateInfo(arg0);
		// Month pages must carry an id equal to their pager position.
		dates.monthView = (VisitSelectMonthView) dates.viewPager.findViewById(arg0);
		Calendar cal = Calendar.getInstance();
		// Year and month are set on day 1 (today's 31st would roll a shorter month into the next).
		// Other fields keep the current time, and the listener receives this same Calendar.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.YEAR, date.year);
		cal.set(Calendar.MONTH, date.month);
		dates.monthText.setText(DateFormatUtils.formatYearMonth(cal.getTimeInMillis()));
		if( dates.pickListener != null ){
			dates.pickListener.onCalendarSelected(cal);
		}
	}

}
