/*
 * Hosts two calendar flows as the list's first two header rows, one in collapsed mode and one in
 * expanded mode, with only one shown at a time. initCalendar creates both flows and must run
 * before switchMode, getMode or the flow getters. switchMode swaps their visibility, scrolls to
 * the top and reports the mode; getMode reads the mode back from that visibility.
 * onInterceptTouchEvent checks the touch targets so a gesture that starts inside a visible header
 * goes to that header instead of scrolling the list.
 */
package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.calendar.CalendarViewFlow;

import java.util.ArrayList;

public class CalendarFMCGListView extends ListView {
	/**
	 * Views whose on-screen area blocks interception while they are visible and a header row is
	 * still on screen; addTouchTarget keeps each view in the list at most once.
	 */
	ArrayList<View> touchTargets = new ArrayList<View>();
	/**
	 * When false, onInterceptTouchEvent returns false for every event, so children get all touches
	 * and the list never takes them.
	 */
	public boolean interceptEnabled = true;

	int touchSlop;
	CalendarFMCGViewFlow.OnDateSelectedListener scrollListener;

	public CalendarFMCGListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CalendarFMCGListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CalendarFMCGListView(Context context) {
		super(context);
	}

	public void setScrollListener(CalendarFMCGViewFlow.OnDateSelectedListener listener) {
		scrollListener = listener;
	}

	CalendarFMCGViewFlow.OnChildSelectedListener flowListener;

	public void setFlowListener(CalendarFMCGViewFlow.OnChildSelectedListener listener) {
		flowListener = listener;
	}

	/**
	 * Given the new mode at the end of switchMode, after the visibility swap.
	 */
	CalendarViewFlow.CalendarPageChangeListener modeChangeListener;

	public void setModeChangeListener(CalendarViewFlow.CalendarPageChangeListener listener) {
		modeChangeListener = listener;
	}

	public void addTouchTarget(View target) {
		if (!touchTargets.contains(target)) {
			touchTargets.add(target);
		}
	}

	public void removeTouchTarget(View target) {
		touchTargets.remove(target);
	}

	public CalendarFMCGViewFlow getFlowSecond() {
		return flowSecond;
	}

	public CalendarFMCGViewFlow getFlowFirst() {
		return flowFirst;
	}

	/**
	 * Both are null until initCalendar runs; flowFirst runs in collapsed mode and flowSecond in
	 * expanded mode.
	 */
	CalendarFMCGViewFlow flowFirst;
	CalendarFMCGViewFlow flowSecond;

	public void initCalendar(int year, int month, int day) {
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		
		
		LinearLayout layout = (LinearLayout) View.inflate(getContext(), R.layout.calendar_fmcg_flow, null);
		LinearLayout layout2 = (LinearLayout) View.inflate(getContext(), R.layout.calendar_fmcg_flow, null);
		flowFirst = (CalendarFMCGViewFlow) layout2.getChildAt(0);
		flowFirst.setMode(CalendarFMCGView.MODE_COLLAPSED);
		flowSecond = (CalendarFMCGViewFlow) layout.getChildAt(0);
		flowSecond.setMode(CalendarFMCGView.MODE_EXPANDED);
		// With the collapsed flow hidden, getMode reports expanded right after setup.
		flowFirst.setVisibility(View.GONE);
		flowFirst.initCalendar(year, month, day, CalendarFMCGView.MODE_COLLAPSED);
		flowSecond.initCalendar(year, month, day, CalendarFMCGView.MODE_EXPANDED);

		flowFirst.setOnItemSelectListener(new ListItemSelectListener(this));
		flowSecond.setOnItemSelectListener(new FlowItemSelectListener(this));
		flowFirst.setOnDateSelectListener(new ListDateSelectListener(this));
		flowSecond.setOnDateSelectListener(new FlowDateSelectListener(this));

		// The collapsed wrapper becomes list position 0 and the expanded wrapper position 1, which
		// is why the intercept check accepts first visible positions up to 1.
		addHeaderView(layout2);
		addHeaderView(layout);

		flowFirst.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		flowSecond.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		
		addTouchTarget(flowFirst);
		addTouchTarget(flowSecond);
		
	}

	float downY;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (interceptEnabled) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				// Only the down point is kept, so each later event of the gesture is tested
				// against where it started, in list-local coordinates.
				downY = ev.getY();
			}
			// leave touches that start on a visible calendar header to that header
			for (View target : touchTargets) {
				Rect childBound = new Rect();
				childBound.set(0, 0, 0, 0);
				target.getGlobalVisibleRect(childBound);

				Rect scrollBound = new Rect();
				scrollBound.set(0, 0, getWidth(), getHeight());
				getGlobalVisibleRect(scrollBound);
				// Adding the list's global top turns the local downY into a screen Y to compare
				// with the target's global bounds; list top 200 and downY 50 give 250, inside a
				// header spanning 210 to 610, so the list does not intercept.
				if (target.getVisibility() == View.VISIBLE && getFirstVisiblePosition() <= 1 && downY + scrollBound.top > childBound.top
						&& downY + scrollBound.top < childBound.bottom) {
					return false;
				}
			}
			return super.onInterceptTouchEvent(ev);
		} else {
			return interceptEnabled;
		}

	}

	/**
	 * Any value other than MODE_COLLAPSED is handled as expanded.
	 */
	public void switchMode(int mode) {
		if (mode == CalendarFMCGView.MODE_COLLAPSED) {
			flowFirst.setVisibility(View.VISIBLE);
			flowSecond.setVisibility(View.GONE);
		} else {
			flowFirst.setVisibility(View.GONE);
			flowSecond.setVisibility(View.VISIBLE);
		}
		// Scrolling to position 0 brings the header rows back into view after the swap.
		setSelection(0);
		flowFirst.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		flowSecond.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (modeChangeListener != null) {
			modeChangeListener.onModeChanged(mode);
		}
	}

	public int getMode() {
		return flowFirst.getVisibility() == VISIBLE ? CalendarFMCGView.MODE_COLLAPSED : CalendarFMCGView.MODE_EXPANDED;
	}
	private int lastPosition;
	private int lastMode;
	private boolean touchHandled;
	

}
