/*
 * A ViewPager of 2 * CENTER + 1 calendar pages: the middle page shows the date given to setDate,
 * and the other pages step away from it by whole months, or by seven days when weekPages() is
 * true. Page views are built lazily by page() and cached in pages, so getSelectedView works even
 * before the pager has laid anything out. setDate has to run first, because it installs the
 * adapter and listeners; later calls drop the cache and rebuild the pages. Dates picked inside a
 * page reach DateChangeListener through the adapter, and page changes reach ViewFlowChangeListener
 * through pageSelected.
 */
package com.quanorel.ingage.app.widget.calendar;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.Calendar;

/**
 * 可左右滑动的日历：每页一个CalendarView，MODE_EXPANDED时一页一个月，MODE_COLLAPSED（周视图，同Schedule的weekFlow）时一页一周。
 * 中间页CENTER显示setDate给出的日期，CENTER + n为其后n个月（或n周）。月份为1到12，日为从0开始，同CalendarDate。
 * CalendarFMCGViewFlow继承它，只换页的视图、分周的模式和监听者。
 */
public class CalendarViewFlow extends ViewPager {

	/** 翻到一页后回调，view为该页的CalendarView */
	public interface ViewFlowChangeListener {
		void onItemClick(View view, int position);
	}

	/** 在某页中选了日期 */
	public interface DateChangeListener {
		void onDateChanged(int year, int month, int day);
	}

	/** 周视图、月视图切换 */
	public interface CalendarPageChangeListener {
		void onModeChanged(int mode);
	}

	/** 一页创建好之后回调，month为该页的月份 */
	public interface OnLoadedListener {
		void onLoaded(int index, int month);
	}

	/**
	 * Index of the page that shows the base date; with getCount() of 2001, the user can page up to
	 * 1000 months or weeks either way.
	 */
	protected static final int CENTER = 1000;

	/**
	 * setMode only stores the value, so pages already cached keep their old granularity until
	 * setDate rebuilds them.
	 */
	protected int mode = CalendarView.MODE_EXPANDED;
	/**
	 * Base date of page CENTER, with month 1 to 12 and a zero-based day, so getPageDate subtracts
	 * 1 from the month and adds 1 to the day for Calendar.
	 */
	int baseYear, baseMonth, baseDay;
	int selectedPosition = CENTER;
	/**
	 * Target stored by scrollToPage for the CalendarFlowSelectTask it posts.
	 */
	int pendingIndex = CENTER;
	public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
	final SparseArray<View> pages = new SparseArray<View>();
	ViewFlowChangeListener itemListener;
	DateChangeListener dateListener;
	OnLoadedListener loadedListener;

	public CalendarViewFlow(Context context) {
		super(context);
	}

	public CalendarViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setOnItemClickListener(ViewFlowChangeListener listener) {
		itemListener = listener;
	}

	public void setOnDateListener(DateChangeListener listener) {
		dateListener = listener;
	}

	public void setOnLoadedListener(OnLoadedListener listener) {
		loadedListener = listener;
	}

	/** 显示给定日期所在的页并选中该日 */
	public void setDate(int year, int month, int day, int mode) {
		this.mode = mode;
		baseYear = year;
		baseMonth = month;
		baseDay = day;
		// Having no adapter marks the first call, so the page listener and the global layout
		// listener are registered only once and repeat calls don't stack them.
		if (getAdapter() == null) {
			super.setOnPageChangeListener(new PageListener());
			setAdapter(new CalendarPagerAdapter());
			layoutListener = newLayoutListener();
			getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		} else {
			// Cached views still show the old base date; clearing them, together with
			// POSITION_NONE from getItemPosition, makes the pager rebuild every page it holds.
			pages.clear();
			getAdapter().notifyDataSetChanged();
		}
		selectedPosition = CENTER;
		setSelection(CENTER);
	}

	/** 首次布局后恢复选中页 */
	protected ViewTreeObserver.OnGlobalLayoutListener newLayoutListener() {
		return new CalendarFlowLayoutListener(this);
	}

	public void setSelection(int position) {
		selectedPosition = position;
		setCurrentItem(position, false);
	}

	/** 平滑滚动到pendingIndex以外的页时先记下，由CalendarFlowSelectTask稍后选中 */
	public void scrollToPage(int position) {
		pendingIndex = position;
		// new Handler() binds to the calling thread's looper, so this must be called on a thread
		// that has one, normally the UI thread; the selection then waits until the current message
		// finishes.
		new Handler().post(new CalendarFlowSelectTask(this));
	}

	void selectIndex(int position) {
		setCurrentItem(position, true);
	}

	public View getSelectedView() {
		return page(getCurrentItem());
	}

	/** 某页的视图，还没有时先建好：隐藏的日历从不布局，但调用者仍要读它选中的页 */
	View page(int position) {
		View view = pages.get(position);
		if (view == null) {
			view = newPage(getPageDate(position));
			pages.put(position, view);
		}
		return view;
	}

	/** 显示date的一页 */
	protected View newPage(CalendarDate date) {
		CalendarView view = new CalendarView(getContext());
		view.setDate(date.year, date.month, date.day);
		// CalendarView draws one week when expanded and the whole month when collapsed.
		if (weekPages()) {
			view.expand();
		} else {
			view.collapse();
		}
		view.setOnDateSelectListener((CalendarPagerAdapter) getAdapter());
		return view;
	}

	/** 是否一页一周 */
	protected boolean weekPages() {
		return mode == CalendarView.MODE_COLLAPSED;
	}

	/** 某页显示的日期：月视图保持基准日（不超过该月天数），周视图每页差七天 */
	CalendarDate getPageDate(int position) {
		Calendar cal = Calendar.getInstance();
		// Starts from day 1 so that adding months cannot spill over: a base day index of 30 (the
		// 31st) moved from month 1 to month 2 would otherwise roll into month 3.
		cal.set(baseYear, baseMonth - 1, 1);
		if (weekPages()) {
			cal.set(Calendar.DAY_OF_MONTH, baseDay + 1);
			// Week pages keep the exact base day and move 7 days per page, so CENTER - 2 is 14
			// days earlier; Calendar carries the change across month and year ends.
			cal.add(Calendar.DAY_OF_MONTH, 7 * (position - CENTER));
		} else {
			cal.add(Calendar.MONTH, position - CENTER);
			// Clamps the day to the target month, so base day index 30 at CENTER + 1 from month 1
			// becomes day 28 or 29 of month 2.
			cal.set(Calendar.DAY_OF_MONTH, Math.min(baseDay + 1, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
		}
		return new CalendarDate(cal.getTimeInMillis());
	}

	/** 高度取各页中最高的，因为日历放在列表头中 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (getChildCount() == 0) {
			// the pager makes its pages in its own measure, so the first one makes them before the loop reads them
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each child is measured with an unbounded height to get its natural height, and the
			// tallest becomes the pager's exact height; with no children the original height spec
			// stays.
			child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height = Math.max(height, child.getMeasuredHeight());
		}
		if (height > 0) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	class CalendarPagerAdapter extends PagerAdapter implements CalendarView.OnDateSelectListener {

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
			View view = page(position);
			// The pager replaces the height a calendar page asks for in its layout params.
			view.setMinimumHeight(view.getLayoutParams().height);
			container.addView(view);
			if (loadedListener != null) {
				loadedListener.onLoaded(position, getPageDate(position).month);
			}
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// After setDate clears the cache, page() may already have built a new view for this
			// position, so the entry is removed only while it still holds the view being
			// destroyed.
			if (pages.get(position) == object) {
				pages.remove(position);
			}
			container.removeView((View) object);
		}

		@Override
		public void onDateSelected(CalendarView sender, int year, int month, int day) {
			if (dateListener != null) {
				dateListener.onDateChanged(year, month, day);
			}
		}
	}

	class PageListener extends ViewPager.SimpleOnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			int previous = selectedPosition;
			// Updated before the hook runs, so pageSelected and getSelectedView see the new page
			// while previous keeps the old one.
			selectedPosition = position;
			pageSelected(position, previous);
		}
	}

	/** 翻到一页后通知监听者，previous为之前选中的页 */
	protected void pageSelected(int position, int previous) {
		if (itemListener != null) {
			itemListener.onItemClick(getSelectedView(), position);
		}
	}
}
