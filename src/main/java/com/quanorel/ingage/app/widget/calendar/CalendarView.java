/*
 * Draws a month grid on top of a TextView: seven weekday-title cells, then 42 day cells covering
 * six weeks, with days from the neighbouring months filling the leading and trailing cells.
 * setDate rebuilds the cells for a year, a 1-based month and a zero-based day. selectCell marks a
 * cell and its weekday title and reports year, 1-based month and zero-based day to the listener.
 * Taps select highlighted cells. In MODE_EXPANDED, drawing moves the selected week's row directly
 * under the titles and empties the bounds of the other day cells; collapse restores the grid
 * bounds.
 */
package com.quanorel.ingage.app.widget.calendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonSchedules;
import com.quanorel.ingage.app.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Calendar view for custom style to use with flowView,two modes for following
 * month and week
 */
public class CalendarView extends TextView {

	public static final int MODE_WEEK =0;
	public static final int MODE_TWO = 1;
	public static final int MODE_THREE = 2;
	public static final int MODE_FOUR = 3;

	/**
	 * These two are static and not final, so reassigning either one changes the mode values for
	 * every CalendarView and for CalendarListView.
	 */
	public static int MODE_EXPANDED = MODE_TWO;
	public static int MODE_COLLAPSED = MODE_WEEK;

	public int year;
	public int month;
	/**
	 * Zero-based offset from the first of the month; it is negative or not less than the month
	 * length when a cell outside the month is selected.
	 */
	public int selectedDay;
	
	int startCell;
	int cellWidth;
	int cellHeight;
	int viewWidth;
	
	CalendarCell selectedCell;
	Paint selectedPaint;
	Paint textPaint;
	Paint dotPaint;
	Paint grayPaint;
	float touchDownX;
	float touchDownY;
	/**
	 * Indices 0 to 6 are the weekday titles and indices 7 to 48 are the day cells, in grid order.
	 */
	ArrayList<CalendarCell> cells = new ArrayList<CalendarCell>();
	int displayMode = MODE_COLLAPSED;
	/**
	 * Indexed by grid position 0 to 41, that is, the cell index minus 7.
	 */
	boolean[] hasDayFlags;
	int dotSize;
	OnDateSelectListener dateListener;
	CalendarDate selectedDate;
	
	JsonSchedules schedules = null;

	public static interface OnDateSelectListener {
		void onDateSelected(CalendarView sender, int year, int month, int day);
	}

	public void setOnDateSelectListener(OnDateSelectListener listener) {
		dateListener = listener;
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public CalendarView(Context context) {
		super(context);
		initPaints();
	}

	/**
	 * initial the paints
	 */
	public void initPaints() {
		int textSize = getResources().getDimensionPixelSize(R.dimen.dp_15);
		selectedPaint = new Paint();
		selectedPaint.setColor(Color.parseColor("#FF2898e0"));
		selectedPaint.setTextSize(textSize);
		selectedPaint.setAntiAlias(true);
		textPaint = new Paint();
		textPaint.setColor(Color.parseColor("#FF333333"));
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
		dotPaint = new Paint();
		dotPaint.setColor(Color.parseColor("#FFBDBDBD"));
		dotPaint.setTextSize(textSize);
		dotPaint.setAntiAlias(true);
		grayPaint = new Paint();
		grayPaint.setColor(Color.parseColor("#FF666666"));
		grayPaint.setTextSize(textSize);
		grayPaint.setAntiAlias(true);
		
		dotSize = getResources().getDimensionPixelSize(R.dimen.dp_4);
		// The context must be an Activity, or this cast fails.
		WindowManager wm = ((Activity) getContext()).getWindowManager();
		viewWidth = wm.getDefaultDisplay().getWidth();
		// Example: a display width of 1080 gives cellWidth 154, cellHeight 102 and a view height
		// of 720 + 34 = 754, enough for seven rows of 102.
		cellWidth = viewWidth / 7;
		cellHeight = cellWidth*2/3;
		startCell = viewWidth;
		
		setOnClickListener(new CalendarViewClickListener(this));
		setLayoutParams(new LinearLayout.LayoutParams(viewWidth,viewWidth*2/3+cellHeight/3));
	}

	/**
	 * start a background thread working on the given schedules
	 */
	public void setSchedules(JsonSchedules schedules) {
		this.schedules = schedules;
		if (schedules != null) {
			// Each non-null call starts another thread.
			new Thread(new CalendarPlanLoader(this)).start();
		}
	}

	/**
	 * fills the grid for the given month; day is the zero-based selected day
	 */
	public void setDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.selectedDay = day;
		cells.clear();
		String[] weekTitles = getContext().getResources().getStringArray(R.array.week_title);
		for(int i = 0; i < weekTitles.length;i++){
			CalendarCell cell = new CalendarCell();
			cell.text = weekTitles[i];
			cell.setPosition(i, false, true, false);
			// A negative dayText marks title cells, so drawCell never moves or empties them.
			cell.dayText = i - 1000;
			cells.add(cell);
		}
		
		int days = daysInMonth(year, month);
		int firstWeekDay = firstWeekdayOf(year, month);
		// For January this falls back to December of the previous year.
		int lastMonthDays = month>1? daysInMonth(year,month-1):daysInMonth(year - 1, 12);

		hasDayFlags = new boolean[42];
		for (int i = 0; i < 42; i++) {
			hasDayFlags[i] = false;
			
			CalendarCell cell = new CalendarCell();
			int position = i + 7;
			if (i <= firstWeekDay - 1){
				// With firstWeekDay 3 and a 31-day previous month, grid positions 0 to 2 show 29,
				// 30 and 31.
				cell.text = "" + (lastMonthDays - (firstWeekDay - i) + 1);
				cell.setPosition(position, false, false, false);
			}else if (i < days+firstWeekDay) {
				cell.text = "" + (i + 1 - firstWeekDay);
				cell.setPosition(position, false, true, false);
				Calendar today = Calendar.getInstance();
				if(today.get(Calendar.YEAR)==year && today.get(Calendar.MONTH)==month-1 && today.get(Calendar.DAY_OF_MONTH) == (i + 1 - firstWeekDay)){
					cell.today = true;
				}
			}else{
				// In a 30-day month with firstWeekDay 3, position 33 shows 1.
				cell.text = "" + (i  -  days - firstWeekDay + 1);
				cell.setPosition(position, false, false, false);
			}
			// The day is matched to grid position day + firstWeekDay, so day 0 selects the first
			// of the month. A negative day selects a leading cell, and a day outside the grid
			// selects nothing.
			if (day == i - firstWeekDay) {
				cell.setPosition(position, true, true, false);
				selectCell(cell,i);
			}
			cells.add(cell);
		}
		
		// Every day cell's dot is set from hasDayFlags, which at this point holds false for all 42
		// entries.
		if (hasDayFlags != null && hasDayFlags.length >= 42) {
			for (int i = 7; i < cells.size(); i++) {
				setDotVisible(cells.get(i), hasDayFlags[i - 7]);
			}
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = event.getX();
			touchDownY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			// A tap selects a cell only when both the down point and the up point fall strictly
			// inside the same highlighted day cell; the title cells are skipped.
			for (int i = 7; i < cells.size(); i++) {
				CalendarCell cell = cells.get(i);
				if (cell.highlighted) {
					if (event.getY() < cell.bounds.bottom
							&& event.getY() > cell.bounds.top
							&& event.getX() > cell.bounds.left
							&& event.getX() < cell.bounds.right) {
						if (touchDownY < cell.bounds.bottom
								&& touchDownY > cell.bounds.top
								&& touchDownX > cell.bounds.left
								&& touchDownX < cell.bounds.right) {
							// Passes the grid position, as setDate does. This break ends the loop
							// at the first match.
							selectCell(cell,i-7);
							break;
						}
					}
				}
			}
			break;
		}
		// Every event is consumed, so this view keeps the whole gesture.
		return true;
	}

	public void setDotVisible(CalendarCell cell, boolean visibleFlag) {
		cell.hasDot = visibleFlag;
	}

	public void setHighlighted(CalendarCell cell, boolean highlighted) {
		cell.highlighted = highlighted;
	}

	/**
	 * date of the grid cell at the given position, with a zero-based day
	 */
	public CalendarDate getDateAt(int position) {
		
		// Example: 30-day month, firstWeekDay 3, 31-day previous month. Position 2 gives previous
		// month day 30, position 10 gives day 7 and position 33 gives next month day 0. All days
		// are zero-based.
		int days = daysInMonth(year,month);
		int firstWeekDay = firstWeekdayOf(year,month);
		int overDays = position - firstWeekDay;
		
		int dayNum = selectedDay;
		int monthNum = month;
		int yearNum = year;
		if(position>firstWeekDay-1 && position<firstWeekDay+days){
			dayNum = overDays;
			monthNum = month;
			yearNum = year;
		}else if(position<=firstWeekDay-1){
			monthNum = month>1?month-1:12;
			yearNum = monthNum==12?year-1:year;
			int lastMonthDays = daysInMonth(yearNum,monthNum);
			dayNum = lastMonthDays - (firstWeekDay - position);
		}else if(position>=firstWeekDay+days){
			monthNum = month<12?month+1:1;
			yearNum = monthNum==1?year+1:year;
			dayNum = overDays - days;
		}
		
		CalendarDate date = new CalendarDate();
		date.year = yearNum;
		date.month = monthNum;
		date.day = dayNum;
		return date;
	}

	public void selectCell(CalendarCell cell,int position) {
		int days = daysInMonth(year,month);
		int firstWeekDay = firstWeekdayOf(year,month);
		int overDays = position-firstWeekDay;
		
		if(selectedCell!=null)
			selectedCell.selected = false;
		this.selectedCell = cell;
		cell.selected = true;
		
		for(int i = 0; i < 7; i++)
			cells.get(i).selected = false;
		// Calendar is lenient, so an offset outside the month rolls into the neighbouring month.
		// Offset -1 sets day 0, which is the previous month's last day, and its weekday title is
		// marked.
		int selectedWeek = weekdayOf(year,month,overDays);
		cells.get(selectedWeek).selected = true;
		this.selectedDay = overDays;
		
		int dayNum = selectedDay;
		int monthNum = month;
		int yearNum = year;
		if(position>firstWeekDay-1 && position<firstWeekDay+days){
			dayNum = selectedDay;
			monthNum = month;
			yearNum = year;
		}else if(position<=firstWeekDay-1){
			monthNum = month>1?month-1:12;
			yearNum = monthNum==12?year-1:year;
			int lastMonthDays = daysInMonth(yearNum,monthNum);
			dayNum = lastMonthDays - (firstWeekDay - position);
		}else if(position>=firstWeekDay+days){
			monthNum = month<12?month+1:1;
			yearNum = monthNum==1?year+1:year;
			dayNum = overDays - days;
		}
		
		// The listener runs before selectedDate is replaced, so calling getSelectedDate inside it
		// still returns the previous date.
		if(dateListener!=null)
			dateListener.onDateSelected(this, yearNum, monthNum, dayNum);
		selectedDate = new CalendarDate();
		selectedDate.year = yearNum;
		selectedDate.month = monthNum;
		selectedDate.day = dayNum;
		invalidate();
	}
	
	public CalendarDate getSelectedDate(){
		// Before any cell is selected, the date is built once from the fields set by setDate.
		if(selectedDate==null){
			selectedDate = new CalendarDate();
			selectedDate.year = year;
			selectedDate.month = month;
			selectedDate.day = selectedDay;
		}
		return selectedDate;
	}

	/**
	 * show two rows,the last row is the week of the selected day
	 */
	public void expand() {
		displayMode = MODE_EXPANDED;
		for (CalendarCell cell : cells) {
			cell.highlighted = true;
		}
		// Height of two cell rows plus a third of a row. With cellHeight 102 that is 238.
		setLayoutParams(new LinearLayout.LayoutParams(viewWidth,cellHeight*2+cellHeight/3));
		invalidate();
	}

	/**
	 * show the whole month,days outside the month are not highlighted
	 */
	public void collapse() {
		displayMode = MODE_COLLAPSED;
		int days = daysInMonth(year,month);
		int firstWeekDay = firstWeekdayOf(year,month);
		// With firstWeekDay 3 in a 30-day month, this dims grid positions 0 to 2 and 33 to 41.
		// In-month cells keep their highlight; every day cell gets its grid bounds back.
		for (int i = 7; i < cells.size(); i++) {
			CalendarCell c = cells.get(i);
			c.setPosition(i, c.selected, c.highlighted, c.hasDot);
			int day = i - firstWeekDay;
			int monthDay = i-7;
			if (monthDay <= firstWeekDay - 1 || monthDay>= days + firstWeekDay)
				cells.get(i).highlighted = false;
		}
		
		setLayoutParams(new LinearLayout.LayoutParams(viewWidth,viewWidth*2/3+cellHeight/3));
		
		
		invalidate();
	}
	
	/**
	 * public methods about dates
	 */
	public static boolean isLeapYear(int year){
		// A century year is a leap year only when it is divisible by 400; any other year is a leap
		// year when it is divisible by 4.
		return (year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0);
	}
	
	public static int daysInMonth(int year,int month){
		// Months 4, 6, 9 and 11, and any value outside 1 to 12, keep 30.
		int days = 30;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			days = 31;
			break;
		case 2:
			days = isLeapYear(year) ? 29 : 28;
			break;
		}
		return days;
	}
	/**
	 * @return 0 (Sunday) to 6
	 */
	public static int firstWeekdayOf(int year,int month){
        Calendar c = Calendar.getInstance();
        // month is 1-based here and converted to Calendar's zero-based month; DAY_OF_WEEK minus 1
        // maps Sunday to 0.
        c.set(year, month-1, 1);
        return c.get(Calendar.DAY_OF_WEEK)-1;
	}
	
	public static int weekdayOf(int year,int month,int day){
        Calendar c = Calendar.getInstance();
        c.set(year, month-1, day+1);
        return c.get(Calendar.DAY_OF_WEEK)-1;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
	public boolean inSameWeek(int startIndex,int selectedIndex){
		// Example: selectedIndex 10 gives endIndex 14, so startIndex 7 to 13, the second grid row,
		// counts as the same week.
		int endIndex = ((selectedIndex / 7)+1) * 7;
		return endIndex>startIndex && endIndex-7<=startIndex;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// The cells are painted after super.draw, so they appear over the TextView's own content.
		for (CalendarCell cell : cells) {
			cell.drawCell(canvas);
		}
	}

	/**
	 * Object represents item of the calendar,each cell has its point area,mark
	 * flag and text
	 */
	class CalendarCell {
		public String text;
		public boolean selected;
		public boolean highlighted;
		public boolean hasDot;
		public int dayText;
		public boolean today;
		Rect bounds = new Rect();

		public void drawCell(Canvas canvas) {
			Rect area = bounds;
			if (displayMode == MODE_EXPANDED) {
				// A cell must be selected before drawing in this mode, because
				// selectedCell.dayText is read.
				if (dayText >= 0 && inSameWeek(dayText, selectedCell.dayText)) {
					// The selected week is drawn in row 1, just under the titles, and the new
					// bounds are kept so touches hit it there.
					area = new Rect(this.bounds.left,cellHeight,this.bounds.right,cellHeight*2);
					this.bounds = area;
				}else{
					if(dayText >= 0){
						// Empty bounds hide the other day cells and also keep onTouchEvent from
						// matching them.
						this.bounds  = new Rect();
						return;
					}
				}
			}
			if (hasDot) {
				canvas.drawOval(new RectF(area.centerX() - dotSize /2, area.bottom
						- dotSize, area.centerX() + dotSize /2, area.bottom), dotPaint);
			}
			Paint paint;
			if (selected) {
				paint = textPaint;
				if(dayText >= 0)
					canvas.drawRect(new Rect(area.left+area.width()/4,area.bottom
							- dotSize, area.right - area.width()/4, area.bottom), selectedPaint);
			}else if(highlighted){
				paint = textPaint;
			}else{
				paint = dotPaint;
			}
			if(today)
				paint = selectedPaint;
			
			float width = paint.measureText(text);
			// Half the width of "w" approximates half the text height, which centres the text
			// vertically.
			float baseline = area.centerY() + paint.measureText("w") / 2;
			canvas.drawText(text, area.centerX() - width / 2, baseline, paint);
		}

		public void setPosition(int pos, boolean selected, boolean highlighted,
				boolean hasDot) {
			this.selected = selected;
			this.highlighted = highlighted;
			this.hasDot = hasDot;
			// Day cells get dayText equal to their grid position 0 to 41; position 7 keeps the
			// default 0.
			if(pos>7)
				this.dayText = pos-7;
			// Row is pos / 7 and column is pos % 7. Example: pos 10 with cells 154 by 102 gives
			// left 462, top 102, right 616, bottom 204.
			this.bounds = new Rect(cellWidth * (pos % 7), pos / 7
					* cellHeight, cellWidth * (pos % 7 + 1), pos / 7
					* cellHeight + cellHeight);
		}
	}

}
