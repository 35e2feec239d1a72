/*
 * Pages through months in a ViewPager that acts as endless in both directions: the adapter reports
 * Integer.MAX_VALUE pages, and setup starts at the middle one, 1073741823, which maps to startYear
 * and startMonth. Each page is a month view inflated on demand and given its year and 1-based
 * month from getMonthForPosition, the shared markedDates and the multiSelect flag. All pages share
 * one day-click listener bound to this view. setup must run after the children exist, since it
 * finds them by id, attaches the arrow and page-change listeners and sizes the pager from the
 * display width.
 */
package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 选择日期的控件
 */
public class VisitFMCGSelectDates extends LinearLayout {
	public ViewPager viewPager;
	TextView monthText;
	/**
	 * Shared with every page; setup replaces it with the caller's list.
	 */
	ArrayList<CalendarDay> markedDates = new ArrayList<CalendarDay>();
	boolean multiSelect = false;
	int startYear = 0;
	int startMonth = 0;
	MonthPagerAdapter adapter;
	OnCalendarSelectListener calendarListener;
	OnMonthSelectListener dateListener;
	VisitFMCGSelectMonthView currentMonthView;
	/**
	 * A single listener instance handles day clicks on all pages.
	 */
	VisitFMCGSelectMonthView.OnDayClickListener monthViewListener = new MonthDaySelectListener(this);

	public VisitFMCGSelectMonthView getCurrentMonthView() {
		return currentMonthView;
	}

	public void setCurrentMonthView(VisitFMCGSelectMonthView currentMonthView) {
		this.currentMonthView = currentMonthView;
	}

	public void setCalendarListener(OnCalendarSelectListener calendarListener) {
		this.calendarListener = calendarListener;
	}

	public void setDateListener(OnMonthSelectListener dateListener) {
		this.dateListener = dateListener;
	}

	public ArrayList<CalendarDay> getMarkedDates() {
		return markedDates;
	}

	public interface OnMonthSelectListener {
		public void onMonthSelected(CalendarDay date);
	}

	public interface OnCalendarSelectListener {
		public void onCalendarSelected(Calendar cal);
	}

	public VisitFMCGSelectDates(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VisitFMCGSelectDates(Context context) {
		super(context);
	}

	/**
	 * 按位置生成月份页面的适配器
	 *
	 */
	class MonthPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Paging is practically endless: from the middle page about a billion months lie in
			// each direction.
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is the view itself.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			VisitFMCGSelectMonthView mv = (VisitFMCGSelectMonthView) View.inflate(getContext(),
					R.layout.visit_select_month_view, null);
			// The page's id equals its adapter position.
			mv.setId(position);
			CalendarDay month = getMonthForPosition(position);
			// The month is 0–11 here, so one is added for buildMonth.
			mv.buildMonth(month.year, month.month + 1, markedDates, multiSelect);
			mv.setDayClickListener(monthViewListener);
			container.addView(mv, 0);
			return mv;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		/**
		 * Turns a pager position into a year and a 0–11 month relative to startYear and
		 * startMonth; day stays 0.
		 */
		public CalendarDay getMonthForPosition(int position) {
			CalendarDay cal = new CalendarDay();
			// Offset from the middle page, so the start page maps to 0.
			position = position - 1073741823;
			int month = startMonth + position;
			cal.year = month / 12 - 1 + startYear;
			// Multiples of 12 are January: with startYear 2020, startMonth 5 and offset 7, month
			// is 12, giving month 0 of 2021; month -12 gives month 0 of 2019.
			if (month % 12 == 0) {
				cal.month = 0;
				cal.year = month / 12 + startYear;
			} else if (month < 0) {
				int offset = 0;
				while (offset * 12 + month < 0) {
					offset++;
				}
				cal.month = Math.abs((offset * 12 + month) % 12);
				cal.year = month / 12 - 1 + startYear;
			} else {
				// Positive months wrap at 12: offset 2 from startMonth 5 gives month 7 of 2020.
				cal.month = (position + startMonth) % 12;
				cal.year = month / 12 + startYear;
			}
			cal.day = 0;
			return cal;
		}
	}

	/**
	 * 设置起始年月与标记的日期,并初始化翻页控件
	 */
	public void setup(int startYear, int startMonth, ArrayList<CalendarDay> markedDates, boolean multiSelect) {
		this.startYear = startYear;
		this.startMonth = startMonth;
		this.markedDates = markedDates;
		this.multiSelect = multiSelect;
		// Children are found by id, so the layout must already be inflated.
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		findViewById(R.id.left).setOnClickListener(new PreviousMonthClickListener(this));
		findViewById(R.id.right).setOnClickListener(new NextMonthClickListener(this));
		viewPager.setOnPageChangeListener(new MonthPageChangeListener(this));
		monthText = (TextView) findViewById(R.id.month_text);
		adapter = new MonthPagerAdapter();
		viewPager.setAdapter(adapter);
		// Starting at the middle page leaves room to page in both directions.
		viewPager.setCurrentItem(1073741823);
		// 获得屏幕的宽度【即控件的宽度】
		int clientWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
		// With a 1080-pixel display, rowHeight is 154 * 2 / 3 = 102 and the pager height is 720 +
		// 34 = 754.
		int rowHeight = (clientWidth / 7) * 2 / 3;
		int viewPagerHeight = clientWidth * 2 / 3 + rowHeight / 3;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(clientWidth, viewPagerHeight);
		viewPager.setLayoutParams(layoutParams);
	}
}
