/*
 * When the pager settles on a page, looks up its month view by a view id equal to the position,
 * shows the year and month formatted by DateFormatUtils in monthText, and passes a Calendar for
 * that month to calendarListener.
 */
package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import android.support.v4.view.ViewPager;

import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.Calendar;

class MonthPageChangeListener implements ViewPager.OnPageChangeListener{

	final VisitFMCGSelectDates dates;
	
	MonthPageChangeListener(VisitFMCGSelectDates dates){
		this.dates = dates;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		CalendarDay date = dates.adapter.getMonthForPosition(position);
		dates.currentMonthView = (VisitFMCGSelectMonthView)dates.viewPager.findViewById(position);
		Calendar cal = Calendar.getInstance();
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// Dropping to day 1 before the year and month change stops a rollover; today's day of
		// month is then capped, so the 31st becomes the 30th in a 30-day month.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.YEAR, date.year);
		cal.set(Calendar.MONTH, date.month);
		cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
		dates.monthText.setText(DateFormatUtils.formatYearMonth(cal.getTimeInMillis()));
		if (dates.calendarListener != null){
			dates.calendarListener.onCalendarSelected(cal);
		}
	}
}
