package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.Calendar;

/**
 * Swipeable strip of CalendarFMCGView pages. In MODE_COLLAPSED each page is a month grid, in
 * MODE_EXPANDED each page is one week. Page CENTER shows the date given to initCalendar or setDate;
 * page CENTER + n is n months (or n weeks) later. Months run 1 to 12 and days are zero-based, as
 * in CalendarDay.
 */
public class CalendarFMCGViewFlow extends ViewPager {

	public interface OnDateSelectedListener {
		void onDateSelected(int year, int month, int day);
	}

	public interface OnChildSelectedListener {
		void onChildSelected(View child, int position);
	}

	public interface OnPageChangeListener {
		void onPageChanged(int position, int previous);
	}

	static final int CENTER = 1000;

	int mode = CalendarFMCGView.MODE_COLLAPSED;
	int baseYear;
	int baseMonth;
	int baseDay;
	int currentPage = CENTER;
	int initialIndex = CENTER;
	int pendingPage = CENTER;
	ViewTreeObserver.OnGlobalLayoutListener layoutListener;
	final SparseArray<CalendarFMCGView> pages = new SparseArray<CalendarFMCGView>();
	OnDateSelectedListener dateListener;
	OnChildSelectedListener itemListener;
	OnPageChangeListener pageListener;

	public CalendarFMCGViewFlow(Context context) {
		super(context);
	}

	public CalendarFMCGViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setOnDateSelectListener(OnDateSelectedListener listener) {
		dateListener = listener;
	}

	public void setOnItemSelectListener(OnChildSelectedListener listener) {
		itemListener = listener;
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		pageListener = listener;
	}

	/**
	 * Builds the pages around the given date; the centre page is selected after the first layout.
	 */
	public void initCalendar(int year, int month, int day, int mode) {
		this.mode = mode;
		setBase(year, month, day);
		super.setOnPageChangeListener(new PageListener());
		setAdapter(new CalendarPagerAdapter());
		initialIndex = CENTER;
		layoutListener = new InitialLayoutListener(this);
		getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		setSelection(CENTER);
	}

	/**
	 * Moves the flow to the page holding the date, with that day selected.
	 */
	public void setDate(int year, int month, int day, int mode) {
		this.mode = mode;
		setBase(year, month, day);
		if (getAdapter() == null) {
			initCalendar(year, month, day, mode);
			return;
		}
		pages.clear();
		getAdapter().notifyDataSetChanged();
		pendingPage = CENTER;
		currentPage = CENTER;
		setSelection(CENTER);
	}

	void setBase(int year, int month, int day) {
		baseYear = year;
		baseMonth = month;
		baseDay = day;
	}

	public void setSelection(int position) {
		boolean unchanged = getCurrentItem() == position && getChildCount() > 0;
		currentPage = position;
		setCurrentItem(position, false);
		// As a view flow does, a selection tells the listeners even when the page stays, so the
		// selection made after the first layout loads the page's data.
		if (unchanged) {
			new PageListener().onPageSelected(position);
		}
	}

	public void scrollToPage(int position) {
		setCurrentItem(position, true);
	}

	public View getSelectedView() {
		return pages.get(getCurrentItem());
	}

	/**
	 * The date a page shows: months keep the base day (cut to the month's length), weeks move by
	 * seven days.
	 */
	CalendarDay getPageDate(int position) {
		Calendar cal = Calendar.getInstance();
		cal.set(baseYear, baseMonth - 1, 1);
		if (mode == CalendarFMCGView.MODE_EXPANDED) {
			cal.set(Calendar.DAY_OF_MONTH, baseDay + 1);
			cal.add(Calendar.DAY_OF_MONTH, 7 * (position - CENTER));
		} else {
			cal.add(Calendar.MONTH, position - CENTER);
			cal.set(Calendar.DAY_OF_MONTH, Math.min(baseDay + 1, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
		}
		return new CalendarDay(cal.getTimeInMillis());
	}

	/**
	 * As tall as the tallest page, since the flow sits in a list header.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height = Math.max(height, child.getMeasuredHeight());
		}
		if (height > 0) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	class CalendarPagerAdapter extends PagerAdapter implements CalendarFMCGView.OnDateSelectedListener {

		@Override
		public int getCount() {
			return 2 * CENTER + 1;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			CalendarFMCGView view = new CalendarFMCGView(getContext());
			CalendarDay date = getPageDate(position);
			view.populateDays(date.year, date.month, date.day);
			if (mode == CalendarFMCGView.MODE_EXPANDED) {
				view.expand();
			} else {
				view.collapse();
			}
			view.setDateListener(this);
			pages.put(position, view);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (pages.get(position) == object) {
				pages.remove(position);
			}
			container.removeView((View) object);
		}

		@Override
		public void onDateSelected(CalendarFMCGView view, int year, int month, int day) {
			if (dateListener != null) {
				dateListener.onDateSelected(year, month, day);
			}
		}
	}

	class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			int previous = currentPage;
			currentPage = position;
			if (itemListener != null && getSelectedView() != null) {
				itemListener.onChildSelected(getSelectedView(), position);
			}
			if (pageListener != null) {
				pageListener.onPageChanged(position, previous);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
