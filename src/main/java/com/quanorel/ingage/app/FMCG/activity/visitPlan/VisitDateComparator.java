/*
 * Orders CalendarDate values by year, then month, then day, returning -1, 0 or 1.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import com.quanorel.ingage.app.widget.calendar.CalendarDate;

import java.util.Comparator;

class VisitDateComparator implements Comparator<CalendarDate> {

	final VisitPlanCreate owner;

	VisitDateComparator(VisitPlanCreate owner) {
		this.owner = owner;
	}

	@Override
	public int compare(CalendarDate date1, CalendarDate date2) {
		// Later fields are read only on ties. For example, with equal years, month 5 against month
		// 3 gives 1 and the day is never compared.
		int result = 0;
		// compare by year
		if (date1.year > date2.year) {
			result = 1;
		} else if (date1.year < date2.year) {
			result = -1;
		} else {
			// then compare by month
			if (date1.month > date2.month) {
				result = 1;
			} else if (date1.month < date2.month) {
				result = -1;
			} else {
				// then compare by day
				if (date1.day > date2.day) {
					result = 1;
				} else if (date1.day < date2.day) {
					result = -1;
				} else {
					result = 0;
				}
			}
		}
		return result;
	}
}
