/*
 * Draws a one-month calendar grid onto the TextView's canvas: a row of weekday titles followed by
 * six rows of seven day cells. setDate rebuilds the list of DayCell objects, each holding its
 * text, flags and a precomputed Rect. onDraw asks every cell to paint itself, so a change to cells
 * shows only after invalidate. Cell size is a seventh of the display width, read once in init from
 * the hosting Activity. Static helpers for leap years, month lengths and weekdays feed both the
 * layout in setDate and the slot-to-date mapping in getDateAt.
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
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 超级日历控件的月份信息的控件
 */
public class SuperCalendarFMCGView extends TextView {

	/**
	 * Of these states, only STATE_NONE and STATE_SELECTED are used: they are copied into
	 * DEFAULT_STATE and SELECTED_STATE, which clearSelection and selectAll assign to currentState.
	 */
	public static final int STATE_NONE = 0;
	public static final int STATE_SELECTED = 1;
	public static final int STATE_MARKED = 2;
	public static final int STATE_DIMMED = 3;

	int screenWidth;
	/**
	 * Width and height of each square cell in pixels; for a 1080-pixel display this is 1080 / 7 =
	 * 154.
	 */
	int cellSize;
	Paint selectedPaint;
	Paint textPaint;
	Paint dimmedPaint;
	Paint markPaint;
	/**
	 * Diameter of the mark dot and height of the bar drawn under a highlighted cell.
	 */
	int markSize;

	public int year;
	public int month;
	public int selectedDay;
	boolean[] dayFlags;
	int currentState = DEFAULT_STATE;
	public static int DEFAULT_STATE = STATE_NONE;
	public static int SELECTED_STATE = STATE_SELECTED;

	int displayWidth;
	/**
	 * Cells in drawing order: indices 0–6 are the weekday titles and 7–48 the 42 day slots.
	 */
	private ArrayList<DayCell> dayCells = new ArrayList<SuperCalendarFMCGView.DayCell>();

	View selectedView;
	OnDateClickListener dateListener;
	CalendarDay selectedDate;

	public SuperCalendarFMCGView(Context context) {
		super(context);
		init();
	}

	public SuperCalendarFMCGView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void setOnDateClickListener(OnDateClickListener dateListener) {
		this.dateListener = dateListener;
	}

	public interface OnDateClickListener {
		public void onDateClick(SuperCalendarFMCGView view, int year, int month, int day);
	}

	/**
	 * All four paints share a 30-pixel text size and differ only in colour; markPaint also fills
	 * the mark dot.
	 */
	public void init() {
		selectedPaint = new Paint();
		selectedPaint.setColor(Color.parseColor("#FF2898e0"));
		selectedPaint.setTextSize(30);
		selectedPaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setColor(Color.parseColor("#FF333333"));
		textPaint.setTextSize(30);
		textPaint.setAntiAlias(true);

		dimmedPaint = new Paint();
		dimmedPaint.setColor(Color.parseColor("#FFBDBDBD"));
		dimmedPaint.setTextSize(30);
		dimmedPaint.setAntiAlias(true);

		markPaint = new Paint();
		markPaint.setColor(Color.parseColor("#FF666666"));
		markPaint.setTextSize(30);
		markPaint.setAntiAlias(true);
		markSize = getResources().getDimensionPixelSize(R.dimen.dp_4);

		// Needs an Activity context, because the display width is read through a cast to Activity
		// and any other Context throws ClassCastException.
		screenWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
		cellSize = screenWidth / 7;
		displayWidth = screenWidth;
	}

	/**
	 * Rebuilds every cell for the given 1-based month and marks one as selected; the cached
	 * selectedDate is dropped so getSelectedDate rebuilds it from the new values.
	 */
	public void setDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.selectedDay = day;
		selectedDate = null;
		dayCells.clear();

		String[] weekTitles = getContext().getResources().getStringArray(R.array.week_title);
		// Titles fill positions 0 upward in the top row and keep index 0.
		for (int i = 0; i < weekTitles.length; i++) {
			DayCell cell = new DayCell();
			cell.text = weekTitles[i];
			cell.setCell(i, false, true, false);
			dayCells.add(cell);
		}
		int days = daysInMonth(year, month);
		int firstDay = firstWeekdayOfMonth(year, month);
		int preMonthDays = 0;
		// January takes the length of December of the previous year for its leading cells.
		if (month > 1) {
			preMonthDays = daysInMonth(year, month - 1);
		} else {
			preMonthDays = daysInMonth(year - 1, 12);
		}
		dayFlags = new boolean[42];
		for (int i = 0; i < 42; i++) {
			dayFlags[i] = false;
			DayCell cell = new DayCell();
			// Leading cells count back from the end of the previous month: with firstDay 3 and a
			// 31-day previous month, cells 0, 1 and 2 read 29, 30 and 31.
			if (i <= firstDay - 1) {
				cell.text = "" + (preMonthDays - (firstDay - i) + 1);
				cell.setCell(i + 7, false, false, false);
			} else if (i < days + firstDay) {
				cell.text = "" + (i + 1 - firstDay);
				cell.setCell(i + 7, false, true, false);
			} else {
				cell.text = "" + (i - days - firstDay + 1);
				cell.setCell(i + 7, false, false, false);
			}
			// The cell where i - firstDay equals day is redrawn with highlighted and dimmed both
			// true.
			if (day == i - firstDay) {// 如果==day则设置为已选中
				cell.setCell(i + 7, true, true, false);
			}
			dayCells.add(cell);
		}
		// Needed because onDraw paints only the cell list.
		invalidate();
	}

	public void setMarked(DayCell cell, boolean marked) {
		cell.marked = marked;
	}

	public void setDimmed(DayCell cell, boolean dimmed) {
		cell.dimmed = dimmed;
	}

	/**
	 * Maps a slot position (0–41, title row excluded) to a date, splitting leading, current and
	 * trailing slots at firstDay and firstDay + days, as setDate does.
	 */
	public CalendarDay getDateAt(int position) {
		// Starting at 12 lets a leading slot in January fall back to December of the previous year
		// without another assignment.
		int month = 12;
		int days = daysInMonth(this.year, this.month);
		int firstDay = firstWeekdayOfMonth(this.year, this.month);
		int day = position - firstDay;
		int currentMonth = this.month;
		int year = this.year;
		int currentDay = this.selectedDay;
		if (position <= firstDay - 1) {
			if (this.month > 1) {
				month = this.month - 1;
			} else {
				year = this.year - 1;
			}
			day = daysInMonth(year, month) - (firstDay - position);
		} else if (position >= firstDay + days) {
			if (this.month < 12) {
				month = this.month + 1;
			} else {
				year = this.year + 1;
				month = 1;
			}
			// Trailing slots use position - firstDay minus the month length as the day, and
			// December rolls over to January of the next year.
			day -= days;
		} else {
			month = currentMonth;
		}
		CalendarDay date = new CalendarDay();
		date.year = year;
		date.month = month;
		date.day = day;
		return date;
	}

	/**
	 * Built from year, month and selectedDay on the first call, then reused until setDate clears
	 * it.
	 */
	public CalendarDay getSelectedDate() {
		if (selectedDate == null) {
			selectedDate = new CalendarDay();
			selectedDate.year = year;
			selectedDate.month = month;
			selectedDate.day = selectedDay;
		}
		return selectedDate;
	}

	/**
	 * Sets the selected state and dims every cell, titles included; does nothing while
	 * selectedView is null.
	 */
	public void selectAll() {
		if (selectedView != null) {
			DayTag tag = (DayTag) selectedView.getTag();
			int position = tag.index;
			currentState = SELECTED_STATE;
			for (DayCell cell : dayCells) {
				cell.dimmed = true;
			}
			invalidate();
		}
	}

	/**
	 * Returns to the default state and clears dimmed only on the leading and trailing cells
	 * outside the current month; starting at 7 skips the title row, and i - 7 turns the cell index
	 * back into a slot position.
	 */
	public void clearSelection() {
		currentState = DEFAULT_STATE;
		int days = daysInMonth(year, month);
		int firstDay = firstWeekdayOfMonth(year, month);
		for (int i = 7; i < dayCells.size(); i++) {
			int dayIndex = i - firstDay;
			if (i - 7 <= firstDay - 1 || i - 7 >= days + firstDay) {
				dayCells.get(i).dimmed = false;
			}
		}
		invalidate();
	}

	/**
	 * 是否是闰年
	 */
	public static boolean isLeapYear(int year) {
		// Gregorian rule: 2000 and 2024 are leap years, 1900 is not.
		if ((year % 100 == 0) && year % 400 == 0) {
			return true;
		} else if ((year % 100 != 0) && year % 4 == 0) {
			return true;
		}
		return false;
	}

	public static int daysInMonth(int year, int month) {
		// A month outside 1–12 matches no case and gets 30.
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
		case 4:
		case 6:
		case 9:
		case 11:
			days = 30;
			break;
		case 2:
			if (isLeapYear(year)) {
				days = 29;
			} else {
				days = 28;
			}
			break;
		}
		return days;
	}

	/**
	 * Takes a 1-based month and converts it to Calendar's 0-based month; the result is 0 for
	 * Sunday through 6 for Saturday, since DAY_OF_WEEK runs from 1 to 7.
	 */
	public static int firstWeekdayOfMonth(int year, int month) {
		Calendar calender = Calendar.getInstance();
		calender.set(year, month - 1, 1);
		return calender.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/**
	 * Uses the same 0–6 mapping, applied to the date set with day + 1 in the given 1-based month.
	 */
	public static int weekdayOfDate(int year, int month, int day) {
		Calendar calender = Calendar.getInstance();
		calender.set(year, month - 1, day + 1);
		return calender.get(Calendar.DAY_OF_WEEK) - 1;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (DayCell day : dayCells) {
			day.draw(canvas);
		}
	}

	/**
	 * One title or day slot; drawing reads the outer view's paints and markSize, and placement
	 * reads its cellSize.
	 */
	class DayCell {
		public boolean marked;
		public String text;
		/**
		 * Slot position 0–41 for day cells; title cells keep 0.
		 */
		public int index;
		public boolean highlighted;
		public boolean dimmed;
		Rect bounds = new Rect();

		public void draw(Canvas canvas) {
			// The mark is an oval markSize across, resting on the bottom edge at the horizontal
			// centre.
			if (marked) {
				canvas.drawOval(
						new RectF(bounds.centerX() - markSize / 2, bounds.bottom - markSize, bounds.centerX() + markSize / 2, bounds.bottom),
						markPaint);
			}
			Paint paint = textPaint;
			// A highlighted cell gets a markSize-tall bar under the middle half of its width and
			// blue text; otherwise cells with dimmed true use textPaint and the rest use
			// dimmedPaint.
			if (highlighted) {
				paint = selectedPaint;
				canvas.drawRect(new Rect(bounds.left + bounds.width() / 4, bounds.bottom - markSize, bounds.right - bounds.width() / 4, bounds.bottom),
						selectedPaint);
			} else if (dimmed) {
				paint = textPaint;
			} else {
				paint = dimmedPaint;
			}

			float wd = paint.measureText(text);
			// The text is centred horizontally by its measured width, and its baseline is placed
			// half that width below the centre.
			canvas.drawText(text, bounds.centerX() - wd / 2, bounds.centerY() + wd / 2, paint);

		}

		/**
		 * Bounds come from position, with column position % 7 and row position / 7: with cellSize
		 * 154, position 15 is column 1, row 2, the Rect from (154, 308) to (308, 462). Only
		 * positions above 7 set index, and position 7 would give 0 anyway.
		 */
		public void setCell(int position, boolean highlighted, boolean dimmed, boolean marked) {
			this.highlighted = highlighted;
			this.dimmed = dimmed;
			this.marked = marked;
			if (position > 7) {
				this.index = position - 7;
			}
			// 每行七个格子,第一行是星期标题
			bounds = new Rect(cellSize * (position % 7), position / 7 * cellSize, cellSize * (position % 7 + 1), position / 7 * cellSize + cellSize);
		}
	}

	/**
	 * Holder read from selectedView's tag by selectAll.
	 */
	class DayTag {
		public String text;
		public int index;
		public boolean dimmed;
		public boolean highlighted;
	}
}
