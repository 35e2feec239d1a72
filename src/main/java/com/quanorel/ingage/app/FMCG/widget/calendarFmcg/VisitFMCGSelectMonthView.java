/*
 * Draws one month as seven weekday headers over a six-week grid of 42 day cells, and lets the user
 * pick days by tapping. buildMonth must run first: it lays out the cells, greys out days before
 * today and outside the month, and keeps the caller's list of selected dates, from which draw
 * repaints the selection on every frame. Taps edit that list and report the date through
 * OnDayClickListener, and setSchedules adds plan dots computed on a worker thread. Months are
 * 1-based, and day fields hold the day of month minus one.
 */
package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonSchedules;
import com.quanorel.ingage.app.R;

import java.util.ArrayList;
import java.util.Calendar;

public class VisitFMCGSelectMonthView extends TextView {

	Paint dimPaint;
	Paint dayPaint;
	Paint accentPaint;
	Paint primaryTextPaint;
	Paint selectedTextPaint;
	Paint weekTitlePaint;

	/**
	 * One plan flag per grid position 0 to 41, replaced by PlanFlagLoader off the UI thread.
	 */
	boolean[] markedDays;

	/**
	 * cellWidth is a seventh of the screen width, and cellHeight is two thirds of cellWidth.
	 */
	int cellWidth;
	int cellHeight;
	/**
	 * Seven header cells come first, then the 42 day cells, so grid position i sits at index i +
	 * 7.
	 */
	ArrayList<DayCell> dayCells = new ArrayList<DayCell>();
	public int displayMonth;
	public int displayYear;
	int screenWidth;
	int viewWidth;
	/**
	 * Kept by reference: taps edit it, and draw re-reads it on every frame.
	 */
	ArrayList<CalendarDay> selectedDates;
	/**
	 * Down point of the gesture; a tap counts only if the down and up points land in the same
	 * cell.
	 */
	float touchDownX;
	float touchDownY;
	int markerSize;
	OnDayClickListener dayClickListener;
	public static final int STATE_NORMAL = 0;
	public static final int STATE_TODAY = 1;
	public static final int STATE_SELECTED = 2;
	public static final int STATE_DISABLED = 3;
	public static int SELECT_SINGLE = 0;
	public static int SELECT_MULTIPLE = 1;
	int initialIndex = SELECT_SINGLE;
	JsonSchedules schedules = null;

	/**
	 * When true, a tap replaces the whole list with the tapped date; when false, taps toggle dates
	 * in and out of the list.
	 */
	boolean multiSelect = false;

	public VisitFMCGSelectMonthView(Context context) {
		super(context);
		initPaints();
	}

	public VisitFMCGSelectMonthView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	/**
	 * 更新一个月份View的字体颜色
	 */
	public void updateSelectionMarks(){
		// Needs buildMonth to have run first, since it supplies selectedDates and the 49 cells; a
		// cell is re-selected when its year, month and day all match an entry.
		for (int i = 0; i < 42; i++){
			CalendarDay date = getCellDate(i);
			this.dayCells.get(i + 7).selected = false;;
			for (CalendarDay day : selectedDates){
				if (day.day == date.day && day.month == date.month && day.year == date.year){
					selectCell(dayCells.get(i + 7), i + 7);
					break;
				}
			}
		}
	}

	public void setDayClickListener(OnDayClickListener l){
		dayClickListener = l;
	}

	public void initPaints(){
		int textSize = getResources().getDimensionPixelSize(R.dimen.dp_15);
		accentPaint = new Paint();
		accentPaint.setColor(Color.parseColor("#FF2898e0"));
		accentPaint.setTextSize(textSize);
		accentPaint.setAntiAlias(true);
		selectedTextPaint = new Paint();
		selectedTextPaint.setColor(Color.WHITE);
		selectedTextPaint.setTextSize(textSize);
		selectedTextPaint.setAntiAlias(true);
		primaryTextPaint = new Paint();
		primaryTextPaint.setColor(Color.parseColor("#FF292F33"));
		primaryTextPaint.setTextSize(textSize);
		primaryTextPaint.setAntiAlias(true);
		weekTitlePaint = new Paint();
		weekTitlePaint.setColor(Color.parseColor("#FF9FADB7"));
		weekTitlePaint.setTextSize(textSize);
		weekTitlePaint.setAntiAlias(true);
		dayPaint = new Paint();
		dayPaint.setColor(Color.parseColor("#FFB2BDC5"));
		dayPaint.setTextSize(textSize);
		dayPaint.setAntiAlias(true);
		dimPaint = new Paint();
		dimPaint.setColor(Color.parseColor("#FFB2BDC5"));
		dimPaint.setTextSize(textSize);
		dimPaint.setAntiAlias(true);
		markerSize = getResources().getDimensionPixelSize(R.dimen.dp_4);
		// The context must be an Activity, or this cast throws.
		screenWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();;
		cellWidth = screenWidth / 7;
		cellHeight = cellWidth * 2 / 3;
		viewWidth = screenWidth;
		// With a 1080-pixel screen: cellWidth is 154 and cellHeight 102, so seven rows take 714,
		// and the height set here is 720 + 34 = 754.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth * 2 / 3 + cellHeight / 3);
		// 高度要比7行相加的高度大一些
		setLayoutParams(params);
	}

	/**
	 * 给一个列表加上拜访实施标记
	 * @param schedules 一个列表
	 */
	public void setSchedules(JsonSchedules schedules){
		this.schedules = schedules;
		// Call after buildMonth, since PlanFlagLoader reads the displayed month and
		// PlanFlagApplier reads the day cells; a null schedule starts nothing.
		if (schedules != null){
			new Thread(new PlanFlagLoader(this)).start();
		}
	}

	/**
	 * 标记一些日期
	 * @param dates 一个日期列表
	 */
	public void markDates(ArrayList<CalendarDay> dates){
		// An empty list starts no thread, and a null list throws here.
		if (!dates.isEmpty()){
			new Thread(new DateFlagLoader(this, dates)).start();
		}
	}

	/**
	 * 初始化显示内容
	 * @param year 年份
	 * @param month 月份
	 * @param selectedDates 选择的日期列表
	 * @param multiSelect 为true时只能选一天
	 */
	public void buildMonth(int year, int month, ArrayList<CalendarDay> selectedDates, boolean multiSelect){
		this.selectedDates = selectedDates;
		this.multiSelect = multiSelect;
		displayYear = year;
		displayMonth = month;
		dayCells.clear();
		// week_title must have seven entries, since day cells are placed and read at i + 7.
		String[] weekTitle = getContext().getResources().getStringArray(R.array.week_title);
		for (int i = 0; i < weekTitle.length; i++){
			DayCell cell = new DayCell();
			cell.label = weekTitle[i];
			cell.layoutCell(i, false, true, false);
			// A negative dayIndex keeps drawCell from drawing a circle behind a header.
			cell.dayIndex = i - 1000;
			cell.header = true;
			dayCells.add(cell);
		}
		int daysInMonth = daysInMonth(year, month);
		int firstWeekday = firstDayOfWeek(year, month);
		int daysLastMonth = 0;
		// January borrows December of the year before.
		if (month > 1){
			daysLastMonth = daysInMonth(year,month - 1);
		}else{
			daysLastMonth = daysInMonth(year - 1, 12);
		}
		Calendar today = Calendar.getInstance();
		// Rebuilding clears all marks, so dots from an earlier setSchedules come back only when it
		// is called again.
		markedDays = new boolean[42];
		for (int i = 0; i < 42; i++){
			markedDays[i] = false;
			DayCell cell = new DayCell();
			// Example: a Wednesday start (3), 31 days and a 30-day previous month give cells 0 to
			// 2 showing 28 to 30, cells 3 to 33 showing 1 to 31, and cells 34 to 41 showing 1 to
			// 8.
			if (i <= firstWeekday - 1){
				cell.label = "" + (daysLastMonth - (firstWeekday - i) + 1);
				cell.layoutCell(i + 7, false, false, false);
			}else if (i < firstWeekday + daysInMonth){
				cell.label = "" + (i + 1 - firstWeekday);
				cell.layoutCell(i + 7, false, true, false);
				if (today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month - 1 && today.get(Calendar.DATE) == i + 1 - firstWeekday)
					cell.today = true;;
			}else{
				cell.label = "" + (i - daysInMonth - firstWeekday + 1);
				cell.layoutCell(i + 7, false, false, false);
			}

			// Every cell dated before today loses inMonth, so it draws grey and ignores taps;
			// today's own cell stays tappable.
			if (today.get(Calendar.YEAR) > year || (today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) > month - 1) ||
					(today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month - 1 && today.get(Calendar.DATE) > i + 1 - firstWeekday)){
				setInMonth(cell, false);
			}
			dayCells.add(cell);
		}
		if (markedDays != null && markedDays.length >= 42){
			for (int i = 7; i < dayCells.size(); i++){
				setMarked(dayCells.get(i), markedDays[i - 7]);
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
			// With multiSelect true, selected cells are cleared as the loop passes them; draw
			// restores the flags from selectedDates in any case.
			for (int i = 7; i < dayCells.size(); i++){
				DayCell cell = dayCells.get(i);
				if (multiSelect && cell.selected){
					cell.selected = false;
					invalidate();
				}
				// The down and up points must both lie strictly inside one in-month cell, so drags
				// across cells and taps on grey cells do nothing.
				if (cell.inMonth && event.getY() < cell.bounds.bottom && event.getY() > cell.bounds.top && event.getX() > cell.bounds.left && event.getX() < cell.bounds.right
						&& touchDownY < cell.bounds.bottom && touchDownY > cell.bounds.top && touchDownX > cell.bounds.left && touchDownX < cell.bounds.right){
					if (multiSelect){
						selectedDates.clear();
					}
					CalendarDay movedDate = this.getCellDate(i - 7);
					if (!multiSelect){
						boolean found = false;
						for (CalendarDay date : selectedDates){
							if (date.day == movedDate.day && date.month == movedDate.month && date.year == movedDate.year){
								// Breaking right after remove leaves the for-each before its
								// iterator would throw ConcurrentModificationException.
								selectedDates.remove(date);
								cell.selected = false;
								invalidate();
								found = true;
								break;
							}
						}
						if (!found){
							selectedDates.add(movedDate);
							selectCell(cell, i);
						}
					}else{
						cell.selected = true;
						selectedDates.add(movedDate);
						selectCell(cell, i);
					}
					if (dayClickListener != null){
						// Fired for each accepted tap, whether the date was added or removed.
						dayClickListener.onDaySelected(movedDate);
					}
					break;
				}
			}

			break;
		case MotionEvent.ACTION_MOVE:

			break;
		}
		// Returning true for ACTION_DOWN is what lets ACTION_UP reach this view.
		return true;
	}

	class DayCell{
		public String label;
		/**
		 * Grid position 0 to 41 for day cells, negative for headers.
		 */
		public int dayIndex;
		public boolean selected;
		/**
		 * Tappable and drawn dark; set only for dates of the displayed month that are not before
		 * today.
		 */
		public boolean inMonth;
		public boolean marked;
		public boolean today;
		Rect bounds = new Rect();
		public boolean header;

		public void drawCell(Canvas canvas) {
			Rect bounds = this.bounds;
			if (marked){
				canvas.drawOval(new RectF(bounds.centerX() - markerSize / 2, bounds.bottom - markerSize, bounds.centerX() + markerSize / 2, bounds.bottom), dayPaint);
			}
			Paint paint;
			// Selected day cells get white text on an accent circle; otherwise in-month text is
			// dark and the rest is grey. Unselected today uses the accent colour, and headers
			// always use weekTitlePaint.
			if (selected){
				paint = selectedTextPaint;
				int circleSize = getResources().getDimensionPixelSize(R.dimen.dp_35);
				if (this.dayIndex >= 0){
					canvas.drawOval(new RectF(bounds.centerX() - circleSize / 2, bounds.centerY() - circleSize / 2,
							bounds.centerX() + circleSize / 2, bounds.centerY() + circleSize / 2), accentPaint);
				}
			}else if (inMonth){
				paint = primaryTextPaint;
			}else{
				paint = dayPaint;
			}
			if (today && !selected){
				paint = accentPaint;
			}
			if (header){
				paint = weekTitlePaint;
			}
			float textWidth = paint.measureText(label);
			// The width of "w" approximates the text height for vertical centring.
			float textHeight = paint.measureText("w");
			canvas.drawText(label, bounds.centerX() - textWidth / 2, bounds.centerY() + textHeight / 2, paint);
		}

		public void layoutCell(int dayIdx, boolean _selected, boolean _inMonth, boolean _marked) {
			selected = _selected;
			inMonth = _inMonth;
			marked = _marked;
			// 头一行是星期标题，所以日期格的序号要减去7
			if (dayIdx > 7){
				this.dayIndex = dayIdx - 7;
			}
			// Row is dayIdx / 7 and column is dayIdx % 7: dayIdx 17 is row 2, column 3, with
			// dayIndex 10, and the headers fill row 0.
			bounds = new Rect(
					(dayIdx % 7) * cellWidth, 
					(dayIdx / 7) * cellHeight, 
					(dayIdx % 7 + 1) * cellWidth, 
					(dayIdx / 7) * cellHeight + cellHeight);
		}
	}

	/**
	 * 显示圆点
	 */
	public void setMarked(DayCell cell, boolean marked) {
		cell.marked = marked;
	}

	/**
	 * 显示黑色
	 */
	public void setInMonth(DayCell cell, boolean inMonth) {
		cell.inMonth = inMonth;
	}

	/**
	 * 获取某行某列标识的这一天
	 */
	public CalendarDay getCellDate(int index){
		int month;
		int year;
		int day;
		// Takes a grid position 0 to 41 and returns a 1-based month with a zero-based day. With
		// firstWeekday 3 and a 30-day previous month, index 1 gives day 28, labelled 29; index 34
		// of a 31-day month gives day 0 of the next month.
		int daysInMonth = daysInMonth(displayYear, displayMonth);
		int firstWeekday = firstDayOfWeek(displayYear, displayMonth);
		day = index - firstWeekday;
		month = displayMonth;
		year = displayYear;
		if (index <= firstWeekday - 1){
			if (displayMonth > 1){
				month = displayMonth - 1;
			}else{
				year = displayYear - 1;
				month = 12;
			}
			day = daysInMonth(year,month) - (firstWeekday - index);
		}else if (index >= firstWeekday + daysInMonth){
			if (displayMonth < 12){
				month = displayMonth + 1;
			}else{
				year = displayYear + 1;
				month = 1;
			}
			day = day - daysInMonth;
		}
		CalendarDay date = new CalendarDay();
		date.year = year;
		date.month = month;
		date.day = day;
		return date;
	}

	/**
	 * 根据某年某月确定在某行某列这一天
	 * @param displayYear 年
	 * @param displayMonth 月
	 * @param index 索引
	 * @return 一天的日期
	 */
	public static CalendarDay computeCellDate(int displayYear, int displayMonth, int index){
		int month;
		int year;
		int day;
		// Same arithmetic as getCellDate, for any year and month, with no built view needed.
		int daysInMonth = daysInMonth(displayYear, displayMonth);
		int firstWeekday = firstDayOfWeek(displayYear, displayMonth);
		day = index - firstWeekday;
		month = displayMonth;
		year = displayYear;
		if (index <= firstWeekday - 1){
			if (displayMonth > 1){
				month = displayMonth - 1;
			}else{
				year = displayYear - 1;
				month = 12;
			}
			day = daysInMonth(year,month) - (firstWeekday - index);
		}else if (index >= firstWeekday + daysInMonth){
			if (displayMonth < 12){
				month = displayMonth + 1;
			}else{
				year = displayYear + 1;
				month = 1;
			}
			day = day - daysInMonth;
		}
		CalendarDay date = new CalendarDay();
		date.year = year;
		date.month = month;
		date.day = day;
		return date;
	}

	/**
	 * 选中一天，同时选中与它同列的星期标题
	 */
	public void selectCell(DayCell cell, int index){
		int month;
		int year;
		int day;
		int daysInMonth = daysInMonth(displayYear, displayMonth);
		int firstWeekday = firstDayOfWeek(displayYear, displayMonth);
		day = index - firstWeekday;
		month = displayMonth;
		year = displayYear;
		cell.selected = true;
		for (int i = 0; i < 7; i++){
			dayCells.get(i).selected = false;
		}
		// index is the dayCells position, seven past the grid position, so day is the cell's date
		// plus seven days. The lenient Calendar rolls it across month ends, and the weekday, and
		// so the header column, is unchanged.
		int weekday = dayOfWeek(displayYear, displayMonth, day);
		dayCells.get(weekday).selected = true;
		if (index <= firstWeekday - 1){
			// 上月
			if (displayMonth > 1){
				month = displayMonth - 1;
			}else{
				year = displayYear - 1;
				month = 11;
			}
			day = daysInMonth(year,month) - (firstWeekday - index);
		}else if (index >= firstWeekday + daysInMonth){
			// 下月
			if (displayMonth < 11){
				month = displayMonth + 1;
			}else{
				year = displayYear + 1;
				month = 0;
			}
			day = day - daysInMonth;
		}
	}

	public static boolean isLeapYear(int year){
		// Century years must also divide by 400.
		return (year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0);
	}
	/**
	 * 计算指定月份总天数
	 * @param year 年
	 * @param month 月
	 * @return 指定月总天数
	 */
	public static int daysInMonth(int year, int month){
		// Month is 1-based; 30 covers April, June, September, November and any value outside 1 to
		// 12.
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
		default:
			break;
		}
		return days;
	}

	/**
	 * 计算某一个月的第一天是星期几
	 * @param year 年
	 * @param month 月
	 * @return 星期几，返回0对应星期日
	 */
	public static int firstDayOfWeek(int year, int month){
		Calendar c = Calendar.getInstance();
		// The result also counts the leading previous-month cells in the grid.
		c.set(year, month - 1, 1);
		return c.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/**
	 * 计算某年某月的某一天是星期几
	 * @param year 指定年
	 * @param month 指定月
	 * @param day 指定天
	 * @return 星期几
	 */
	public static int dayOfWeek(int year, int month, int day){
		Calendar c = Calendar.getInstance();
		// day is zero-based, as in CalendarDay, and values outside the month roll into the
		// neighbouring months.
		c.set(year, month - 1, day + 1);
		return c.get(Calendar.DAY_OF_WEEK) - 1;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	public boolean isInWeekRow(int dayIndex, int row){
		// True when dayIndex and row share a group of seven; for example, row 10 accepts dayIndex
		// 7 to 13.
		int week = row / 7 + 1;
		return (week - 1) * 7 <= dayIndex && week * 7 > dayIndex ? true : false;
	}

	@Override
	public void draw(Canvas canvas){
		super.draw(canvas);
		// The selection is rebuilt from selectedDates on each paint, so edits to the list made
		// outside this view show once the view is invalidated, as MonthDaySelectListener does for
		// every pager child.
		updateSelectionMarks();
		for (DayCell cell : dayCells){
			cell.drawCell(canvas);
		}
	}

	public interface OnDayClickListener {
		void onDaySelected(CalendarDay date);
	}
}
