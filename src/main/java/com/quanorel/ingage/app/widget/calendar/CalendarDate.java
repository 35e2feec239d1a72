/*
 * Holds a year, month and day; month is 1-based but day is 0-based, so the 5th of a month is
 * stored as day 4.
 */
package com.quanorel.ingage.app.widget.calendar;

import java.util.Calendar;

public class CalendarDate {
	
	public int year;
	public int month;
	public int day;
	
	public CalendarDate(){
		
	}
	
	public CalendarDate(long time){
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		year = cal.get(Calendar.YEAR);
		month = cal.get(Calendar.MONTH) + 1;
		day = cal.get(Calendar.DAY_OF_MONTH) - 1;
	}
	
}
