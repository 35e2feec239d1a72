/*
 * On a tapped day, invalidates every page in dates.viewPager so each month view repaints its
 * selection, then passes the date to dateListener's onMonthSelected; with no viewPager nothing
 * happens.
 */
package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

class MonthDaySelectListener implements VisitFMCGSelectMonthView.OnDayClickListener{

	final VisitFMCGSelectDates dates;
	
	MonthDaySelectListener(VisitFMCGSelectDates dates){
		this.dates = dates;
	}
	@Override
	public void onDaySelected(CalendarDay date) {
		if (dates.viewPager != null){
			for (int i = 0; i < dates.viewPager.getChildCount(); i++){
				dates.viewPager.getChildAt(i).invalidate();
			}
			if (dates.dateListener != null){
				dates.dateListener.onMonthSelected(date);
			}
		}
	}

}
