package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.quanorel.ingage.app.widget.calendar.CalendarDate;
import com.quanorel.ingage.app.widget.calendar.CalendarViewFlow;

/**
 * Swipeable strip of CalendarFMCGView pages, paged as CalendarViewFlow pages. In MODE_COLLAPSED
 * each page is a month grid, in MODE_EXPANDED each page is one week.
 */
public class CalendarFMCGViewFlow extends CalendarViewFlow implements CalendarFMCGView.OnDateSelectedListener {

	public interface OnDateSelectedListener {
		void onDateSelected(int year, int month, int day);
	}

	public interface OnChildSelectedListener {
		void onChildSelected(View child, int position);
	}

	public interface OnPageChangeListener {
		void onPageChanged(int position, int previous);
	}

	int initialIndex = CENTER;
	int pendingPage = CENTER;
	OnDateSelectedListener dateSelectListener;
	OnChildSelectedListener childListener;
	OnPageChangeListener pageListener;

	public CalendarFMCGViewFlow(Context context) {
		super(context);
	}

	public CalendarFMCGViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnDateSelectListener(OnDateSelectedListener listener) {
		dateSelectListener = listener;
	}

	public void setOnItemSelectListener(OnChildSelectedListener listener) {
		childListener = listener;
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		pageListener = listener;
	}

	/**
	 * Builds the pages around the given date; the centre page is selected after the first layout.
	 */
	public void initCalendar(int year, int month, int day, int mode) {
		setDate(year, month, day, mode);
	}

	@Override
	public void setSelection(int position) {
		boolean unchanged = getCurrentItem() == position && getChildCount() > 0;
		super.setSelection(position);
		// As a view flow does, a selection tells the listeners even when the page stays, so the
		// selection made after the first layout loads the page's data.
		if (unchanged) {
			pageSelected(position, position);
		}
	}

	@Override
	public void scrollToPage(int position) {
		setCurrentItem(position, true);
	}

	@Override
	protected ViewTreeObserver.OnGlobalLayoutListener newLayoutListener() {
		return new InitialLayoutListener(this);
	}

	@Override
	protected View newPage(CalendarDate date) {
		CalendarFMCGView view = new CalendarFMCGView(getContext());
		view.populateDays(date.year, date.month, date.day);
		if (weekPages()) {
			view.expand();
		} else {
			view.collapse();
		}
		view.setDateListener(this);
		return view;
	}

	@Override
	protected boolean weekPages() {
		return mode == CalendarFMCGView.MODE_EXPANDED;
	}

	@Override
	protected void pageSelected(int position, int previous) {
		if (childListener != null) {
			childListener.onChildSelected(getSelectedView(), position);
		}
		if (pageListener != null) {
			pageListener.onPageChanged(position, previous);
		}
	}

	@Override
	public void onDateSelected(CalendarFMCGView view, int year, int month, int day) {
		if (dateSelectListener != null) {
			dateSelectListener.onDateSelected(year, month, day);
		}
	}
}
