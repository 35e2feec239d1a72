/*
 * Horizontal picker of labelled options placed side by side in a RelativeLayout child with id
 * views, which must already exist inside this scroll view before setItems. setItems builds one
 * TextView per option, pads both sides so the first and last items can reach the centre, and
 * highlights the option matching firstVal. Every scroll restyles all items and enlarges the one
 * whose centre is closest to the view centre. Lifting or cancelling a touch posts
 * ScrollToSelectedRunnable after 200 ms, and setItems sends message 0 to a ScrollHandler after 30
 * ms.
 */
package com.quanorel.ingage.app.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("WrongViewCast")
public class ConditionChooseView extends HorizontalScrollView {
	
	RelativeLayout container;
	int spare;
	ArrayList<View> tabViews = new ArrayList<View>();
	List<ConditionOption> items = new ArrayList<ConditionOption>();
	int selectedIndex;
	int centerX = 0;
	
	boolean touchHandled = false;
	
	boolean enabled = true;

	Handler handler = new ScrollHandler(this);
	
	RelativeLayout.LayoutParams selectedParams = null;
	
	public ConditionChooseView(Context context) {
		super(context);
	}

	public ConditionChooseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ConditionChooseView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Only records the flag read by onTouchEvent and sets a fixed background; the superclass is
	 * not called, so the View's own enabled state is unchanged.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		setBackgroundColor(Color.parseColor("#FFF8F8F9"));
	}
	
	public void setItems(List<ConditionOption> items, String firstVal) {
		this.items = items;
		tabViews.clear();
		// Width of the default display, not of this view; the cast requires the context to be an
		// Activity.
		int width = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
		
		container = (RelativeLayout) findViewById(R.id.views);
		container.removeAllViews();
		int itemWidth = getResources().getDimensionPixelSize(R.dimen.dp_100);
		
		int itemHeight = getResources().getDimensionPixelSize(R.dimen.dp_30);
		
		// Side padding that lets an item centre on screen. A 1080-pixel screen with 300-pixel
		// items gives (1080 - 300) / 2 = 390.
		int offset = (width - itemWidth) / 2;
		int leftMargin = 0;
		for(int index = 0; index < items.size(); index++) {
			ConditionOption item = items.get(index);
			TextView view = new TextView(getContext());
			
			tabViews.add(view);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
			view.setGravity(Gravity.CENTER);
			// Items are placed by left margin alone. Only the first adds the offset, and later
			// margins inherit it through leftMargin: 390, 690, 990 in the example above.
			params.leftMargin  = leftMargin;
			if(index == 0) {
				leftMargin += offset;
				params.leftMargin = leftMargin;
			}
			if(index == items.size() - 1) {
				params.rightMargin = leftMargin + itemWidth + offset;
			}
			
			container.addView(view, params);
			
			view.setText(item.name);
			leftMargin += itemWidth;
			
			// If several values equal firstVal, the last one wins. If none does, selectedIndex and
			// selectedParams keep their earlier values.
			if(firstVal.equals(item.value)) {
				selectedParams = params;
				view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				view.setTextColor(Color.parseColor("#FFFFFFFF"));
				selectedIndex = index;
			} else {
				view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				view.setTextColor(Color.parseColor("#FF96C5E0"));
			}
		}
		
		// Matches the margins: three 300-pixel items with offset 390 need 900 + 780 = 1680 pixels.
		final int contentWidth = items.size() * itemWidth + offset * 2;
		
		ViewGroup.LayoutParams cparams = container.getLayoutParams();
		cparams.width = contentWidth;
		container.setLayoutParams(cparams);
		
		handler.sendMessageDelayed(handler.obtainMessage(0), 30);
		
	}
	
	/**
	 * Scrolls so the item's centre sits at the view centre. With a 1080-wide view, the item at
	 * margin 690 scrolls to 690 - (540 - 150) = 300. Styling is left to onScrollChanged.
	 */
	public void selectTab(int index) {
		selectedIndex = index;
		centerX = getWidth() / 2;
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabViews.get(index).getLayoutParams();
		
		int offset = centerX - (params.width/2);
		smoothScrollTo(params.leftMargin - offset, 0);
		
		
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		centerX = getWidth() / 2;
		
		int lastDiff = -1;
		
		TextView last = null;
		for(int i=0; i<tabViews.size(); i++) {
			TextView view = (TextView) tabViews.get(i);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
			// Item's left edge in view coordinates; diff is the distance of its centre from the
			// view centre.
			int scrollX = - getScrollX() + params.leftMargin;
			int diff = Math.abs(scrollX + (params.width / 2) - centerX);
			
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			view.setTextColor(Color.parseColor("#FF96C5E0"));
			
			// Keeps the first item with the strictly smallest distance, so on a tie the earlier
			// item stays highlighted.
			if(lastDiff < 0) {
				lastDiff = diff;
			} else if(lastDiff > diff) {
				lastDiff = diff;
			} else {
				continue;
			}
			
			last = view;
			
		}
		
		if(last != null) {
			last.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			last.setTextColor(Color.parseColor("#FFFFFFFF"));
		}
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When disabled, returns false without reaching the superclass, so this handler does not
		// scroll.
		if(!enabled) {
			return false;
		}
		
		switch (ev.getAction()) {
        case MotionEvent.ACTION_UP:
        	snapToSelected();
            break;
        case MotionEvent.ACTION_CANCEL:
        	 snapToSelected();
        	break;
		}
			
		return super.onTouchEvent(ev);
	}
	
	public void snapToSelected() {
		// A new Handler on the calling thread runs the runnable 200 ms later; each call queues
		// another one.
		new Handler().postDelayed(new ScrollToSelectedRunnable(this), 200);
	}
	
	/**
	 * Both getters read the option at selectedIndex, which only setItems and selectTab set;
	 * scrolling alone does not change it.
	 */
	public String getSelectedLabel() {
		return items.get(selectedIndex).name;
	}
	
	public String getSelectedValue() {
		return items.get(selectedIndex).value;
	}
}
