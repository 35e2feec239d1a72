/*
 * Holds two CalendarViewFlow headers, one built in week mode and one in month mode, and shows only
 * one of them at a time inside a scrolling list. setupFlows must run first, because the getters,
 * setMode and getMode all use the flows it creates. onInterceptTouchEvent gives a gesture to a
 * flow when it starts over a visible header while the list is near its top, so paging the calendar
 * does not scroll the list. setMode swaps which flow is visible, scrolls back to the top and
 * reports the mode to modeChangeListener.
 */
package com.quanorel.ingage.app.widget.calendar;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quanorel.ingage.app.R;

import java.util.ArrayList;

public class CalendarListView extends ListView {

	/**
	 * When false, onInterceptTouchEvent never takes a gesture, so every touch goes to the
	 * children, the flows included.
	 */
	public boolean interceptEnabled = true;
	/**
	 * Y of the last ACTION_DOWN in this list's coordinates; later events in the same gesture are
	 * tested against this point, so a drag that starts on a header stays with the header after the
	 * finger leaves it.
	 */
	float touchStartY;
	CalendarViewFlow weekFlow;
	CalendarViewFlow monthFlow;
	CalendarViewFlow.CalendarPageChangeListener modeChangeListener;
	/**
	 * Views whose on-screen area blocks interception; addFlowView skips a view that is already
	 * present.
	 */
	ArrayList<View> headerViews = new ArrayList<View>();
	CalendarViewFlow.DateChangeListener scrollListener;
	CalendarViewFlow.ViewFlowChangeListener flowTouchListener;
	int touchSlop;

	public CalendarListView(Context context) {
		super(context);
	}

	public CalendarListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CalendarListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setScrollListener(CalendarViewFlow.DateChangeListener listener){
		scrollListener = listener;
	}
	
	public void setFlowTouchListener(CalendarViewFlow.ViewFlowChangeListener l){
		flowTouchListener = l;
	}
	
	public void setModeChangeListener(CalendarViewFlow.CalendarPageChangeListener listener){
		modeChangeListener = listener;
	}

	public void addFlowView(View v) {
		if (!headerViews.contains(v)) {
			headerViews.add(v);
		}
	}

	public void removeFlowView(View v) {
		headerViews.remove(v);
	}

	public CalendarViewFlow getMonthFlow() {
		return monthFlow;
	}

	public CalendarViewFlow getWeekFlow() {
		return weekFlow;
	}

	/**
	 * creates the week and month flows and adds them as header views
	 */
	public void setupFlows(int year, int month, int day) {
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		// Inflating the layout twice gives each flow its own wrapper; the first child of each
		// wrapper is cast to the flow.
		LinearLayout flowWrap = (LinearLayout) LinearLayout.inflate(getContext(), R.layout.calendar_flow, null);
		LinearLayout flowWrap2 = (LinearLayout) LinearLayout.inflate(getContext(), R.layout.calendar_flow, null);
		weekFlow = (CalendarViewFlow) flowWrap2.getChildAt(0);
		weekFlow.setMode(CalendarView.MODE_COLLAPSED);
		monthFlow = (CalendarViewFlow) flowWrap.getChildAt(0);
		monthFlow.setMode(CalendarView.MODE_EXPANDED);
		// Month mode is the starting mode; getMode reports collapsed only while the week flow is
		// visible.
		weekFlow.setVisibility(View.GONE);
		weekFlow.setDate(year, month, day, CalendarView.MODE_COLLAPSED);
		monthFlow.setDate(year, month, day, CalendarView.MODE_EXPANDED);
		weekFlow.setOnItemClickListener(new WeekFlowPageListener(this));
		monthFlow.setOnItemClickListener(new MonthFlowPageListener(this));
		weekFlow.setOnDateListener(new WeekFlowDateListener(this));
		monthFlow.setOnDateListener(new MonthFlowDateListener(this));
		// The week wrapper is added before the month wrapper, so it sits above it in the header
		// area.
		this.addHeaderView(flowWrap2);
		this.addHeaderView(flowWrap);
		weekFlow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		monthFlow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		addFlowView(weekFlow);
		addFlowView(monthFlow);
	}

	/**
	 * when touching the header views,do not intercept
	 * otherwise let the list decide
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(interceptEnabled){
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				touchStartY = ev.getY();
			}
			for (View view : headerViews) {
				Rect headerArea = new Rect();
				headerArea.set(0, 0, 0, 0);
				// Both rects are in screen coordinates, so the list-relative touchStartY is
				// shifted by the list's top. Example: list top at 200 and touch at y 50 give 250;
				// for a header spanning 180 to 700 the method returns false.
				view.getGlobalVisibleRect(headerArea);
				Rect listviewArea = new Rect();
				listviewArea.set(0, 0, getWidth(), getHeight());
				this.getGlobalVisibleRect(listviewArea);
				// getFirstVisiblePosition() <= 1 limits this to when one of the two header rows is
				// still at the top of the list.
				if (view.getVisibility() == View.VISIBLE && getFirstVisiblePosition() <= 1
						&& touchStartY + listviewArea.top > headerArea.top
						&& touchStartY + listviewArea.top < headerArea.bottom) {
					return false;
				}
			}
			return super.onInterceptTouchEvent(ev);
		}
		return false;
	}

	/**
	 * switch between the week flow and the month flow
	 */
	public void setMode(int mode) {
		if (mode == CalendarView.MODE_COLLAPSED) {
			weekFlow.setVisibility(View.VISIBLE);
			monthFlow.setVisibility(View.GONE);
		} else {
			weekFlow.setVisibility(View.GONE);
			monthFlow.setVisibility(View.VISIBLE);
		}
		// Scrolls back to the first header, so the flow that was just shown is in view.
		setSelection(0);
		weekFlow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		monthFlow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		if(modeChangeListener!=null)
			modeChangeListener.onModeChanged(mode);
	}

	/**
	 * get current display mode
	 */
	public int getMode() {
		if (weekFlow.getVisibility() == View.VISIBLE)
			return CalendarView.MODE_COLLAPSED;
		return CalendarView.MODE_EXPANDED;
	}

}
