/*
 * Draws users as horizontal bars, one row each, with a vertical seek bar beside them. setData
 * copies the users and finds the largest value. It builds each row through createBar, marks row 0
 * selected and resets the seek bar. Tapping a bar moves the seek bar to that row's height, and a
 * vertical swipe posts a delayed primary or secondary task. A user's value is its count, or its
 * performance when count is -1.
 */
package com.quanorel.ingage.app.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonChartUser;
import com.quanorel.ingage.app.R;

import java.util.ArrayList;

public class HorizontalChart extends LinearLayout implements View.OnClickListener{
	OnChartActionListener actionListener;
	/**
	 * Touch start and latest move positions; a swipe is judged from their vertical difference on
	 * release.
	 */
	float downX;
	float downY;
	float moveX;
	float moveY;
	public void setActionListener(OnChartActionListener actionListener){
		this.actionListener = actionListener;
	}
	/**
	 * Returns true, so every event is consumed. A finger moving down more than the touch slop
	 * posts the secondary task, and moving up posts the primary one, each after 200 ms. With no
	 * move event, moveY still equals downY and nothing is posted.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN : {
			downX = event.getX();
			downY = event.getY();
			moveX = downX;
			moveY = downY;
			// The list holding the chart would take a vertical swipe as its own scroll.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		}
		case MotionEvent.ACTION_MOVE : {
			moveX = event.getX();
			moveY = event.getY();
			break;
		}
		case MotionEvent.ACTION_UP : {
			ViewConfiguration configuration = ViewConfiguration.get(getContext());
			int minSwipeDistance = configuration.getScaledTouchSlop();
			if (moveY - downY > 0 && Math.abs(moveY - downY) > minSwipeDistance) {
				new Handler().postDelayed(new ChartSecondaryActionTask(this), 200);
			}else if(moveY - downY < 0 && Math.abs(moveY - downY) > minSwipeDistance){
				new Handler().postDelayed(new ChartPrimaryActionTask(this), 200);
			}
			break;
		}
		default : {
			break;
		}
		}
		return true;
	}
	public void setOnSelectListener(OnChartSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}
	int selectedPosition;

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		for(int i = 0 ; i < bars.size() ; i++){
			BarHolder holder = bars.get(i);
			if(holder.barView == v){
				int top = holder.rootView.getTop();
				int bottom = holder.rootView.getBottom();
				// Turns the row's vertical center into a percentage counted up from the bottom. A
				// row from 100 to 140 on a 400 pixel seek bar has center 120, giving 100 - 120 *
				// 100 / 400 = 70. Integer division drops fractions.
				int center= (top + bottom) / 2;
				int seekBarHeight = seekBar.getHeight();
				int pro = 100 - (center * 100 / seekBarHeight);
				seekBar.setProgress(pro);
				break;
			}
		}
	}

	private ArrayList<JsonChartUser> users = new ArrayList<JsonChartUser>();

	LinearLayout chartLayout;
	int maxBarWidth;
	int barPadding;
	public JsonChartUser getUser(int index){
		// Returns null rather than throwing when index is past the end.
		return users.size() > index ? users.get(index) : null;
	}
	public void setData(ArrayList<JsonChartUser> users, int listSize){
		// The seek bar area is shown only when there are two or more users.
		if(users.size()<=1){
			findViewById(R.id.seek_bar_layout).setVisibility(GONE);
		}else{
			findViewById(R.id.seek_bar_layout).setVisibility(VISIBLE);
		}
		this.users.clear();
		this.users.addAll(users);
		chartLayout = (LinearLayout) findViewById(R.id.chart_layout);
		chartLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams chartParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		chartParams.weight = 1;
		chartLayout.setLayoutParams(chartParams);
		chartLayout.removeAllViews();
		bars.clear();
		maxValue = 0;
		// Longest bar in pixels: the display width minus a fixed dimension.
		maxBarWidth = (((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth() - getResources().getDimensionPixelSize(R.dimen.dp_210));
		barPadding = getResources().getDimensionPixelSize(R.dimen.dp_5);
		for(int i=0; i<users.size(); i++){
			// Takes the largest value over all users, including any before startIndex.
			maxValue = Math.max(maxValue, users.get(i).count == -1 ? (double) users.get(i).performance : users.get(i).count);
		}
		
		
		if(users.size() > 0){
			for(int i=startIndex; i<users.size(); i++){
				chartLayout.addView(createBar(users.get(i), i, users, listSize));
				// Row 0 starts selected: the select listener hears of it, and its bar is drawn at
				// alpha 160 against 255 for the rest.
				if(i == 0){
					if(onSelectListener != null){
						onSelectListener.onItemSelected(i);
					}
					selectedPosition = i;
					bars.get(i).barView.getBackground().setAlpha(160);
				}else{
					bars.get(i).barView.getBackground().setAlpha(255);
				}
			}
		}
		seekBar = (VerticalSeekBar) findViewById(R.id.seek_bar);
		// Reset to full progress on each setData.
		seekBar.setProgress(100);
		seekBar.setOnSeekBarChangeListener(new ChartSeekBarListener(this));
	}
	public int startIndex=0;
	ArrayList<BarHolder> bars = new ArrayList<BarHolder>();
	double maxValue;
	
	VerticalSeekBar seekBar;
	class BarHolder{
		public TextView nameView;
		public TextView numberView;
		public View barView;
		public View rootView;
	}
	/**
	 * Adds its holder to bars, so bars follows the order of the createBar calls.
	 */
	public View createBar(JsonChartUser user, int index, ArrayList<JsonChartUser> users, int rSize){
		View view = View.inflate(getContext(), R.layout.horizontal_chart_item, null);
		View barView = view.findViewById(R.id.layout_view);
		TextView nameView = (TextView) view.findViewById(R.id.text_name);
		TextView numberView = (TextView) view.findViewById(R.id.text_number);
		nameView.setText(user.name);
		if(user.count == -1){
			numberView.setText(user.performance + "%");
		}else{
			numberView.setText(user.count + "");
		}
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) barView.getLayoutParams();
		double width = 0;
		// Counts are scaled against maxValue: count 5 with maxValue 10 and maxBarWidth 400 gives
		// 200 pixels, plus barPadding. A performance value is used directly as pixels, and a
		// maxValue of 0 leaves only the padding.
		width = maxValue > 0 ? (user.count == -1 ? (user.performance) : ( user.count * maxBarWidth /  maxValue))  : 0;
		params.width = (int) (width + barPadding);
		barView.setLayoutParams(params);
		BarHolder holder = new BarHolder();
		holder.nameView = nameView;
		holder.numberView = numberView;
		holder.barView = barView;
		holder.rootView = view;
		bars.add(holder);
		
		// With rSize under 5, rows 0 and 1 get a separate color from the rest; with 5 or more,
		// every bar shares one color.
		if(rSize < 5){
			if(index <= 1){
				barView.setBackgroundColor(Color.parseColor("#fd5252"));
			}else{
				barView.setBackgroundColor(Color.parseColor("#3cc1ef"));
			}
		}else{
			barView.setBackgroundColor(Color.parseColor("#3cc1ef"));
		}
		// Grows the bar horizontally from zero to full width over two seconds, anchored at its
		// left edge.
		ScaleAnimation animation = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
		animation.setDuration(2000);
		barView.startAnimation(animation);
		return view;
	}
	public interface OnChartActionListener{
		public void onSwipeUp();
		public void onSwipeDown();
	}
	public interface OnChartSelectListener{
		public void onItemSelected(int index);
	}
	public HorizontalChart(Context context) {
		super(context);
	}
	public HorizontalChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@SuppressLint("NewApi")
	public HorizontalChart(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
	OnChartSelectListener onSelectListener;
}
