/*
 * A horizontal bar chart of users with a vertical seek bar for picking a row. setData copies the
 * users and rebuilds one inflated row per user, each with a bar whose width is scaled against the
 * largest count; it then highlights the first row and resets the seek bar. Clicking a bar moves
 * the seek bar to that row's vertical position. Vertical swipes on the chart post delayed hide or
 * show tasks.
 */
package com.quanorel.ingage.app.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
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
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.ItemValueFormatter;

import java.util.ArrayList;

public class BaseChartHorizontal extends LinearLayout implements View.OnClickListener {
	LinearLayout chartLayout;
	private ArrayList<JsonChartUser> users = new ArrayList<JsonChartUser>();
	/**
	 * Holds the built rows in creation order. setData clears it, and createItem appends one holder
	 * per row.
	 */
	ArrayList<ChartItemHolder> items = new ArrayList<BaseChartHorizontal.ChartItemHolder>();
	/**
	 * This is the pixel width that the maximum count adds on top of barMargin.
	 */
	int maxBarWidth;
	int barMargin;
	/**
	 * The largest count in the current data. When every count is 0 it stays 0, and bars keep only
	 * the margin width.
	 */
	double maxValue;
	VerticalSeekBar seekBar;
	ChartListener chartListener;
	ProgressListener progressListener;
	public String currencyUnit;
	
	public interface ChartListener {
		
		public void onSwipeUp();
		
		public void onSwipeDown();
		
	}
	
	public interface ProgressListener {
		public void onProgress(int selectIndex);
	}
	
	public void setChartListener(ChartListener listener) {
		chartListener = listener;
	}
	
	/**
	 * These are the touch positions of the current gesture. onTouchEvent compares the down and up
	 * Y values to detect a swipe.
	 */
	float downY;
	float downX;
	float upX;
	float upY;
	int selectedIndex;
	/**
	 * The index of the first user turned into a row; users before it are skipped.
	 */
	public int startIndex = 0;

	public BaseChartHorizontal(Context context) {
		super(context);
	}

	public BaseChartHorizontal(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("NewApi")
	public BaseChartHorizontal(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		for (int i = 0; i < items.size(); i++) {
			ChartItemHolder holder = items.get(i);
			if (holder.bar == v) {
				int viewTop = holder.itemView.getTop();
				int viewBottom = holder.itemView.getBottom();
				int center = (viewTop + viewBottom) / 2;
				int percent = 100 - center * 100 / seekBar.getHeight();
				seekBar.setProgress(percent);
				break;
			}
		}
	}
	
	public void setProgressListener(ProgressListener listener) {
		progressListener = listener;
	}
	
	/**
	 * Returns null when the index is at or beyond the number of users.
	 */
	public JsonChartUser getUser(int index) {
		JsonChartUser user = null;
		if (users.size() > index) {
			user = users.get(index);
		}
		return user;
	}

	public void setData(ArrayList<JsonChartUser> users, int rank) {

		// With zero or one user there is nothing to choose, so the seek bar area is hidden.
		if (users.size() <= 1) {
			this.findViewById(R.id.seek_bar_layout).setVisibility(View.GONE);
		} else {
			this.findViewById(R.id.seek_bar_layout).setVisibility(View.VISIBLE);
		}
		

		// Copying into the view's own list keeps later changes to the caller's list from affecting
		// getUser.
		this.users.clear();
		this.users.addAll(users);

		chartLayout = (LinearLayout) findViewById(R.id.chart_layout);
		chartLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		chartLayout.setLayoutParams(params);
		
		chartLayout.removeAllViews();
		items.clear();
		

		maxValue = 0;
		// The bar space is the screen width minus the dp_230 dimension. The cast requires the
		// view's context to be an Activity.
		maxBarWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth() - getResources().getDimensionPixelSize(R.dimen.dp_230);
		barMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);

		// maxValue is taken over all users, including any before startIndex, so skipped users
		// still affect bar scaling.
		for (int i = 0; i < users.size(); i++) {
			maxValue = Math.max(maxValue, users.get(i).count);
		}
		
		if (users.size() > 0) {
			for (int i = startIndex; i < users.size(); i++) {
				chartLayout.addView(createItem(users.get(i), i, users, rank));
				// The first row starts selected: it reports index 0 to the progress listener and
				// gets a partly transparent bar (alpha 160 of 255), while the other rows stay
				// opaque.
				if (i == 0) {
					if (progressListener != null) {
						progressListener.onProgress(i);
					}
					selectedIndex = i;
					View view = items.get(i).bar;
					view.getBackground().setAlpha(160);
				} else {
					View view = items.get(i).bar;
					view.getBackground().setAlpha(255);
				}
			}
		}
		seekBar = (VerticalSeekBar)findViewById(R.id.seek_bar);
		// Progress 100 is the top, which matches the selected first row. onClick uses the same
		// scale, with 100 at the top.
		seekBar.setProgress(100);
		seekBar.setOnSeekBarChangeListener(new BaseChartSeekBarListener(this));

	}

	public View createItem(JsonChartUser user, int i, ArrayList<JsonChartUser> users, int rank) {
		// The currency suffix is fetched once and cached in the public field, unless the caller
		// has already set it.
		if (TextUtils.isEmpty(currencyUnit)) {
			currencyUnit = JsonMenuPermission.currencyUnit();
		}
		View view = View.inflate(getContext(), R.layout.horizontal_chart_item, null);
		View bar = view.findViewById(R.id.layout_view);
		TextView nameView = (TextView) view.findViewById(R.id.text_name);
		TextView numberView = (TextView) view.findViewById(R.id.text_number);

		nameView.setText(user.name);
		numberView.setText(ItemValueFormatter.formatGroupedDefault(user.count + "") + currencyUnit);
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
		// The width is barMargin plus the count's share of maxBarWidth. For example, a margin of
		// 10, maxBarWidth 500, maxValue 200 and count 50 give 10 + 125 = 135 px.
		double width = barMargin;
		if (maxValue > 0) {
			width += user.count * maxBarWidth / maxValue;
		} 
		params.width = (int) (width);
		bar.setLayoutParams(params);

		ChartItemHolder holder = new ChartItemHolder();
		holder.nameView = nameView;
		holder.numberView = numberView;
		holder.bar = bar;
		holder.itemView = view;
		items.add(holder);

		// When rank is at most 5, rows with index 0 and 1 get the first color. Every other case
		// uses the second color.
		if (rank <= 5) {
	        if (i <= 1) {
	        	bar.setBackgroundColor(Color.parseColor("#fd5252"));
	        }else {
	        	bar.setBackgroundColor(Color.parseColor("#3cc1ef"));
	        }
		}else{
			bar.setBackgroundColor(Color.parseColor("#3cc1ef"));
		}
        
		// Grows the bar horizontally from 0 to full width, anchored at its left edge, over 2
		// seconds, while the vertical scale stays at 1.
		ScaleAnimation anim = new ScaleAnimation(0, 1, 1, 1, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		anim.setDuration(2000);
		bar.startAnimation(anim);

		return view;
	}

	class ChartItemHolder {
		public TextView nameView;
		public TextView numberView;
		public View bar;
		public View itemView;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			// The up position starts at the down position, so a tap with no movement gives zero
			// travel and no swipe.
			upX = downX;
			upY = downY;
			break;
		case MotionEvent.ACTION_MOVE:
			upX = event.getX();
			upY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			ViewConfiguration configuration = ViewConfiguration.get(getContext());
			int touchSlop = configuration.getScaledTouchSlop();
			if (upY - downY > 0 && Math.abs(upY - downY) > touchSlop) {
				Handler handler = new Handler();
				Runnable runnable = new BaseChartHorizontalHideTask(this);
				handler.postDelayed(runnable, 200);
			} else if (upY - downY < 0 && Math.abs(upY - downY) > touchSlop) {
				Handler handler = new Handler();
				Runnable runnable = new BaseChartHorizontalShowTask(this);
				handler.postDelayed(runnable, 200);
			}
			break;
		default:
			break;
		}
		return true;
	}
	
}
