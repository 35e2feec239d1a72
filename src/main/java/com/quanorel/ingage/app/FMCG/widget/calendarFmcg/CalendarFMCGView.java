/*
 * Draws a month calendar on a TextView: a row of seven weekday headers, then six weeks of 42 day
 * cells that include trailing days of the previous month and leading days of the next. The cells
 * list holds the headers at indices 0 to 6 and the grid at 7 to 48; populateDays rebuilds it for a
 * 1-based year and month and selects a starting cell. A tap whose down and up points fall in the
 * same enabled cell goes through selectDay, which turns the grid position into a year, month and
 * day, notifies the date listener and repaints. expand shows only the header row and the selected
 * week, and collapse restores the full grid. Cells are painted in draw, after the TextView's own
 * content.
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
import android.view.Display;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonSchedules;
import com.quanorel.ingage.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public class CalendarFMCGView extends TextView {

	public static final int TYPE_DAY = 0;
	public static final int TYPE_WEEK = 1;
	public static final int TYPE_MONTH = 2;
	public static final int TYPE_YEAR = 3;
	/**
	 * Pixel size of the event dot and the height of the selection bar.
	 */
	int dotSize;
	Paint accentPaint;
	Paint textPaint;
	Paint dimPaint;
	Paint labelPaint;
	public static int MODE_EXPANDED = 1;
	public static int MODE_COLLAPSED = 0;

	ArrayList<DayCell> cells = new ArrayList<DayCell>();
	/**
	 * cellWidth is a seventh of the display width and cellHeight two thirds of that; a 1080-pixel
	 * display gives 154 by 102.
	 */
	int cellWidth;
	int cellHeight;
	int mode = MODE_COLLAPSED;
	public int year;
	public int month;
	public int day;
	int displayWidth;
	JsonSchedules schedules = null;

	public CalendarFMCGView(Context context) {
		super(context);
		initView();
	}

	public CalendarFMCGView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	int initialWidth;

	/**
	 * One header or day cell; bounds are in view pixels, and dayIndex is the grid position 0 to 41
	 * for days and a negative value for headers.
	 */
	class DayCell {
		public String label;
		public boolean enabled;
		public int dayIndex;
		public boolean hasEvent;
		public boolean selected;
		public boolean today;
		Rect bounds = new Rect();

		public void drawCell(Canvas canvas) {
			Rect newBounds = bounds;
			// Bounds change here and stay changed: cells of the selected week move to row 1 and
			// all other days get empty bounds, so onTouchEvent cannot match them until collapse
			// lays them out again. A selected dayIndex of 17 keeps days 14 to 20. This mode needs
			// selectedCell to be set.
			if (mode == CalendarFMCGView.MODE_EXPANDED) {
				// only the week of the selected day is drawn, in the first row below the header
				if (dayIndex >= 0 && isInWeekOf(dayIndex, selectedCell.dayIndex)) {
					newBounds = new Rect(bounds.left, cellHeight, bounds.right, 2 * cellHeight);
					bounds = newBounds;
				} else if (dayIndex >= 0) {
					bounds = new Rect();
					return;
				}
			}

			if (hasEvent) {
				RectF rect = new RectF(newBounds.centerX() - dotSize / 2, newBounds.bottom - dotSize, newBounds.centerX() + dotSize / 2, newBounds.bottom);
				canvas.drawOval(rect, dimPaint);
			}
			Paint paint;
			if (selected) {
				paint = textPaint;
				if (dayIndex >= 0) {
					// The bar covers the middle half of the cell width along the bottom; headers
					// can be marked selected but get no bar.
					canvas.drawRect(new Rect(newBounds.left + newBounds.width() / 4, newBounds.bottom - dotSize, newBounds.right - newBounds.width() / 4,
							newBounds.bottom), accentPaint);
				}
			} else {
				if (enabled) {
					paint = textPaint;
				} else {
					paint = dimPaint;
				}
			}

			// The today colour wins over the selected and disabled colours.
			if (today) {
				paint = accentPaint;
			}
			float hOffset = paint.measureText(label);

			// Half the width of "w" stands in for glyph height to centre the text vertically.
			canvas.drawText(label, newBounds.centerX() - hOffset / 2, newBounds.centerY() + paint.measureText("w") / 2, paint);
		}

		/**
		 * index is the position in cells: column index % 7, row index / 7, so index 16 gives
		 * column 2, row 2 and dayIndex 9. For index 7 and below, dayIndex is left untouched.
		 */
		public void layoutCell(int index, boolean selected, boolean enabled, boolean hasEvent) {
			this.selected = selected;
			this.enabled = enabled;
			this.hasEvent = hasEvent;
			if (index > 7) {
				dayIndex = index - 7;
			}

			bounds = new Rect(cellWidth * (index % 7), index / 7 * cellHeight, cellWidth * (index % 7 + 1), index / 7 * cellHeight + cellHeight);
		}
	}

	public void initView() {
		int txtSize = getResources().getDimensionPixelSize(R.dimen.dp_15);
		accentPaint = new Paint();
		accentPaint.setColor(Color.parseColor("#FF2898e0"));
		accentPaint.setTextSize(txtSize);
		accentPaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setColor(Color.parseColor("#FF333333"));
		textPaint.setTextSize(txtSize);
		textPaint.setAntiAlias(true);

		dimPaint = new Paint();
		dimPaint.setColor(Color.parseColor("#FFBDBDBD"));
		dimPaint.setTextSize(txtSize);
		dimPaint.setAntiAlias(true);

		labelPaint = new Paint();
		labelPaint.setColor(Color.parseColor("#FF666666"));
		labelPaint.setTextSize(txtSize);
		labelPaint.setAntiAlias(true);

		dotSize = getResources().getDimensionPixelSize(R.dimen.dp_4);

		// The context must be an Activity, or this cast throws.
		Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		displayWidth = width;
		cellWidth = width / 7;
		cellHeight = cellWidth * 2 / 3;

		initialWidth = width;

		setOnClickListener(new CalendarViewClickListener(this));
		// Height is seven rows plus a third of a row for the dot and bar; a width of 1080 gives
		// 720 + 34 = 754.
		setLayoutParams(new LinearLayout.LayoutParams(width, width * 2 / 3 + cellHeight / 3));

	}

	DayCell selectedCell;
	CalendarDay selectedDate;
	OnDateSelectedListener dateListener;

	public static interface OnDateSelectedListener {
		public void onDateSelected(CalendarFMCGView view, int year, int month, int day);
	}

	public void setDateListener(OnDateSelectedListener listener) {
		dateListener = listener;
	}

	public void setSchedules(JsonSchedules sche) {
		schedules = sche;
		if (schedules != null) {
			// Each non-null call starts a new background thread; a null argument only clears the
			// field.
			new Thread(new SchedulesLoader(this)).start();
		}

	}

	/**
	 * One flag per grid position, created again, all false, by populateDays.
	 */
	boolean[] eventFlags;

	/**
	 * With firstWeekday 3 and a 31-day previous month, grid positions 0 to 2 are labelled 29, 30
	 * and 31, position 3 is labelled 1, and positions after the last day start again at 1.
	 */
	public void populateDays(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;

		cells.clear();

		String weekTitle[] = getContext().getResources().getStringArray(R.array.week_title);
		for (int i = 0; i < weekTitle.length; i++) {
			DayCell cell = new DayCell();
			cell.label = weekTitle[i];
			cell.layoutCell(i, false, true, false);
			// A negative dayIndex marks the cell as a header for drawCell.
			cell.dayIndex = i - 1000;
			cells.add(cell);
		}

		int daysInMonth = daysInMonth(year, month);
		int firstWeekday = getFirstWeekday(year, month);

		int previousDays = 0;
		// January's previous month is December of the year before.
		if (month > 1) {
			previousDays = daysInMonth(year, month - 1);
		} else {
			previousDays = daysInMonth(year - 1, 12);
		}

		eventFlags = new boolean[42];

		for (int i = 0; i < 42; i++) {
			eventFlags[i] = false;
			DayCell cell = new DayCell();
			if (i <= firstWeekday - 1) {
				cell.label = "" + (previousDays - (firstWeekday - i) + 1);
				cell.layoutCell(i + 7, false, false, false);
			} else if (i < daysInMonth + firstWeekday) {
				cell.label = "" + (i + 1 - firstWeekday);
				cell.layoutCell(i + 7, false, true, false);

				Calendar c = Calendar.getInstance();
				// Calendar.MONTH is zero-based, so the 1-based month is lowered by one before
				// comparing.
				if (c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) == month - 1 && c.get(Calendar.DAY_OF_MONTH) == i + 1 - firstWeekday) {
					cell.today = true;
				}
			} else {
				cell.label = "" + (i - daysInMonth - firstWeekday + 1);
				cell.layoutCell(i + 7, false, false, false);
			}

			// The cell chosen is the one whose position minus firstWeekday equals day, and
			// selectDay stores that same offset back in day. selectDay also reads the header
			// cells, which are all added before this loop.
			if (day == i - firstWeekday) {
				cell.layoutCell(i + 7, true, true, false);
				selectDay(cell, i);
			}

			cells.add(cell);
		}

		if (eventFlags != null && eventFlags.length >= 42) {
			for (int i = 7; i < cells.size(); i++) {
				// Grid position i - 7 maps to list cell i.
				setHasEvent(cells.get(i), eventFlags[i - 7]);
			}
		}
		invalidate();

	}

	float downX;
	float downY;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true for every event so the view receives the whole gesture.
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			// Starting at 7 skips the headers; the bounds tests are strict, so a point on a cell
			// edge matches no cell, and break stops at the first match.
			for (int i = 7; i < cells.size(); i++) {
				DayCell cell = cells.get(i);
				if (cell.enabled && event.getY() < cell.bounds.bottom && event.getY() > cell.bounds.top && event.getX() > cell.bounds.left
						&& event.getX() < cell.bounds.right && downY < cell.bounds.bottom && downY > cell.bounds.top && downX > cell.bounds.left
						&& downX < cell.bounds.right) {
					int index = i - 7;
					selectDay(cell, index);
					break;
				}
			}
			break;
		}

		return true;
	}

	public void setHasEvent(DayCell cell, boolean flag) {
		cell.hasEvent = flag;
	}

	public void setCellEnabled(DayCell cell, boolean flag) {
		cell.enabled = flag;
	}

	/**
	 * Uses the same mapping as selectDay without changing state. With firstWeekday 3 and a 30-day
	 * month, index 34 is at or past 33 and gives day 34 - 3 - 30 = 1 of the next month; index 1
	 * with a 31-day previous month gives day 31 - 2 = 29 of that month.
	 */
	public CalendarDay getDateAt(int index) {
		int daysInMonth = daysInMonth(year, month);
		int firstWeekday = getFirstWeekday(year, month);

		int dayPerMonth = index - firstWeekday;
		int selectedMonth = month;
		int selectedYear = year;
		int selectedDay = day;
		if (index <= firstWeekday - 1) {
			// previous month
			if (month > 1) {
				selectedMonth = month - 1;
			} else {
				selectedYear = year - 1;
				selectedMonth = 12;
			}
			selectedDay = daysInMonth(selectedYear, selectedMonth) - (firstWeekday - index);
		} else if (index >= (firstWeekday + daysInMonth)) {
			// next month
			if (month < 12) {
				selectedMonth = month + 1;
			} else {
				selectedYear = year + 1;
				selectedMonth = 1;
			}
			selectedDay = dayPerMonth - daysInMonth;
		} else {
			selectedDay = dayPerMonth;
		}

		CalendarDay schedule = new CalendarDay();
		schedule.year = selectedYear;
		schedule.month = selectedMonth;
		schedule.day = selectedDay;

		return schedule;
	}

	public void selectDay(DayCell cell, int index) {

		int daysInMonth = daysInMonth(year, month);
		int firstWeekday = getFirstWeekday(year, month);

		int dayPerMonth = index - firstWeekday;
		int selectedMonth = month;
		int selectedYear = year;
		int selectedDay = dayPerMonth;

		// Only one day cell is selected at a time, so the previous one is cleared first.
		if (selectedCell != null) {
			selectedCell.selected = false;
		}
		selectedCell = cell;
		selectedCell.selected = true;

		// highlight only the weekday header of the selected day
		for (int i = 0; i < 7; i++) {
			DayCell c = cells.get(i);
			c.selected = false;
		}
		// getWeekdayOf adds one to the offset, and Calendar normalises offsets outside the month,
		// giving 0 to 6, which indexes the header row directly.
		int weekday = getWeekdayOf(year, month, dayPerMonth);
		cells.get(weekday).selected = true;
		day = dayPerMonth;

		if (index <= firstWeekday - 1) {
			// previous month
			if (month > 1) {
				selectedMonth = month - 1;
			} else {
				selectedYear = year - 1;
				selectedMonth = 12;
			}
			selectedDay = daysInMonth(selectedYear, selectedMonth) - (firstWeekday - index);
		} else if (index >= (firstWeekday + daysInMonth)) {
			// next month
			if (month < 12) {
				selectedMonth = month + 1;
			} else {
				selectedYear = year + 1;
				selectedMonth = 1;
			}
			selectedDay = dayPerMonth - daysInMonth;
		} else {
			selectedDay = dayPerMonth;
		}
		// The listener runs before selectedDate is updated, so a getSelectedDate call made inside
		// it still returns the previous selection.
		if (dateListener != null) {
			dateListener.onDateSelected(this, selectedYear, selectedMonth, selectedDay);
		}

		selectedDate = new CalendarDay();
		selectedDate.year = selectedYear;
		selectedDate.month = selectedMonth;
		selectedDate.day = selectedDay;

		invalidate();
	}

	/**
	 * Built lazily from year, month and day when nothing has been selected yet; later calls return
	 * the same object.
	 */
	public CalendarDay getSelectedDate() {
		if (selectedDate == null) {
			selectedDate = new CalendarDay();
			selectedDate.year = year;
			selectedDate.month = month;
			selectedDate.day = day;
		}
		return selectedDate;
	}

	/**
	 * Every cell is enabled, including days outside the month; the height fits the header row, one
	 * week and a third of a row, e.g. 102 * 2 + 34 = 238.
	 */
	public void expand() {

		mode = MODE_EXPANDED;
		Iterator<DayCell> iterator = cells.iterator();
		while (iterator.hasNext()) {
			DayCell cell = iterator.next();
			cell.enabled=true;
		}
		setLayoutParams(new LinearLayout.LayoutParams(displayWidth, cellHeight * 2 + cellHeight / 3));
		invalidate();

	}

	public void collapse() {
		mode = MODE_COLLAPSED;
		int daysInMonth = daysInMonth(year, month);
		int firstWeekday = getFirstWeekday(year, month);
		// Every day cell gets its grid bounds back; cells outside the current month become
		// untappable.
		for (int i = 7; i < cells.size(); i++) {
			DayCell c = cells.get(i);
			c.layoutCell(i, c.selected, c.enabled, c.hasEvent);
			int index = i - firstWeekday;
			int dateOfMonth = i - 7;
			// dateOfMonth is the grid position, so this test uses the same ranges as getDateAt.
			if (dateOfMonth <= firstWeekday - 1 || dateOfMonth >= (firstWeekday + daysInMonth)) {
				cells.get(i).enabled = false;
			}
		}
		setLayoutParams(new LinearLayout.LayoutParams(displayWidth, displayWidth * 2 / 3 + cellHeight / 3));
		invalidate();

	}

	/**
	 * Divisible by 400, or by 4 but not by 100: 2000 is a leap year, 1900 is not.
	 */
	public static boolean isLeapYear(int year) {
		if (((year % 100 == 0) && (year % 400 == 0)) || ((year % 100 != 0) && (year % 4 == 0))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * month is 1-based; any value outside 1 to 12 gives 30.
	 */
	public static int daysInMonth(int year, int month) {

		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			return 31;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		case 2:
			if (isLeapYear(year)) {
				return 29;
			}
			return 28;
		default:
			return 30;
		}
	}

	/**
	 * Returns 0 for Sunday through 6 for Saturday, which is the number of leading cells from the
	 * previous month; a month that starts on a Wednesday gives 3.
	 */
	public static int getFirstWeekday(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month - 1, 1);
		int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		return firstDayOfWeek;
	}

	/**
	 * day is a zero-based offset, so 0 means the 1st; Calendar's lenient default rolls -1 over to
	 * the last day of the previous month.
	 */
	public static int getWeekdayOf(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month - 1, day + 1);
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		return dayOfWeek;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * Both arguments are grid positions; the week is row selectedDay / 7, covering positions 7 *
	 * row to 7 * row + 6.
	 */
	public boolean isInWeekOf(int index, int selectedDay) {
		int weekY = selectedDay / 7 + 1;
		if ((weekY - 1) * 7 <= index && weekY * 7 > index) {
			return true;
		}
		return false;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		// Headers are drawn first, then days, in list order.
		for (DayCell d : cells) {
			d.drawCell(canvas);
		}
	}
}
