/*
 * Plain date holder with a 1-based month and the day of month minus one; the long constructor
 * fills all three from epoch milliseconds.
 */
package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import java.util.Calendar;

public class CalendarDay{
	
	public int year;
	public int month;
	public int day;
	public CalendarDay(){
		
	}
	public CalendarDay(long time){
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		year = cal.get(Calendar.YEAR);
		month = cal.get(Calendar.MONTH) + 1;
		day = cal.get(Calendar.DATE) - 1;
	}
}
