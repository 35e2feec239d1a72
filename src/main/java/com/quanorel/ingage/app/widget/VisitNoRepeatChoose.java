/*
 * Builds a tappable grid of day cells numbered 1 to 31 in rows of seven and tracks which ones are
 * checked. buildDayViews must run before any clicks or reads, because onClick matches the clicked
 * view against dayViews; getSelectedDays then reports the checked cells.
 */
package com.quanorel.ingage.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

public class VisitNoRepeatChoose extends LinearLayout implements View.OnClickListener {

	View[] dayViews = new View[31];
	boolean[] dayChecked = new boolean[31];

	public VisitNoRepeatChoose(Context context) {
		super(context);
	}

	public VisitNoRepeatChoose(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VisitNoRepeatChoose(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void buildDayViews() {
		// Each cell is one seventh of the display width, so a row of seven fills the screen; the
		// context must be an Activity for this cast.
		int size = ((Activity)getContext()).getWindowManager().getDefaultDisplay().getWidth() / 7;
		setOrientation(VERTICAL);
		// This first row is never added to the layout; the loop replaces it at i = 0.
		LinearLayout lineLayout = new LinearLayout(getContext());
		ImageView dividerView = new ImageView(getContext());
		dividerView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,1));
		dividerView.setBackgroundColor(Color.parseColor("#FFE1E8ED"));
		this.addView(dividerView);
		// one row per week, seven days each
		for(int i = 0; i < 31;i++){
			// A new row starts at 0, 7, 14, 21 and 28, giving four full rows and a last row
			// holding days 29 to 31.
			if(i%7 == 0){
				lineLayout = new LinearLayout(getContext());
				lineLayout.setOrientation(HORIZONTAL);
				this.addView(lineLayout);
			}
			TextView view = (TextView)View.inflate(getContext(), R.layout.visit_choose_by_month_item, null);
			view.setText(""+(i + 1));
			view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
			lineLayout.addView(view);
			dayViews[i] = view;
			view.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		for(int i = 0; i < 31;i++){
			if(v == dayViews[i]){
				// Each tap flips the day's state and swaps its background between the highlight
				// color and shape_no_left_solid.
				dayChecked[i] = !dayChecked[i];
				if(dayChecked[i]){
					v.setBackgroundColor(Color.parseColor("#FF55ACEE"));
				}else{
					v.setBackgroundResource(R.drawable.shape_no_left_solid);
				}
			}
		}
	}
	
	/**
	 * Returns zero-based indices, not the day numbers shown, joined by commas with no trailing
	 * comma. For example, checking days 1 and 3 gives "0,2", and nothing checked gives an empty
	 * string.
	 */
	public String getSelectedDays(){
		String days = "";
		for(int i = 0; i < dayChecked.length;i++){
			if(dayChecked[i]){
				days = days + i +",";
			}
		}
		if(!TextUtils.isEmpty(days)){
			return days.substring(0, days.length() - 1);
		}
		return days;
	}
}
