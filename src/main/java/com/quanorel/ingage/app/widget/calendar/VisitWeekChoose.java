/*
 * Shows a list of weekday choices built from this layout's existing child views. setSelectedWeeks
 * labels each child from the week_choose array and wires a WeekCheckClickListener with this view,
 * the child's check image and its index. It then shows the check image for each selected index.
 */
package com.quanorel.ingage.app.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;

import java.util.ArrayList;

public class VisitWeekChoose extends LinearLayout {
	
	/**
	 * Holds the indices of the chosen children; setSelectedWeeks replaces it without copying.
	 */
	ArrayList<Integer> selectedWeeks = new ArrayList<Integer>();
	
	OnWeekChangedListener listener;
	
	public interface OnWeekChangedListener{
		public void onWeekChanged(boolean selected, int week);
	}

	public VisitWeekChoose(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	public VisitWeekChoose(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	
	public VisitWeekChoose(Context context) {
		super(context);
	}
	
	/**
	 * Returns the live list itself.
	 */
	public ArrayList<Integer> getSelectedWeeks(){
		return selectedWeeks;
	}
	
	public void setListener(OnWeekChangedListener listener) {
		this.listener = listener;
	}

	public void setSelectedWeeks(ArrayList<Integer> selected){
		selectedWeeks = selected;
		// The child views must already exist, and the titles array needs at least one entry per
		// child.
		String[] weekTitles = getResources().getStringArray(R.array.week_choose);
		int count = getChildCount();
		for(int i = 0; i < count; i++ ){
			View view = getChildAt(i);
			TextView text = (TextView) view.findViewById(R.id.text);
			text.setText(weekTitles[i]);
			ImageView selectImage = (ImageView) view.findViewById(R.id.selected);
			// The last child hides its bottom divider.
			if( i == count - 1 )
				view.findViewById(R.id.bottom_line).setVisibility(View.GONE);
			view.setOnClickListener(new WeekCheckClickListener(this, selectImage, i));
		}
		// A null or empty list marks nothing, yet null is still stored, so getSelectedWeeks then
		// returns null. Indices at or past the child count are skipped.
		if( selected != null && !selected.isEmpty() ){
			for( Integer select : selected ){
				if( getChildCount() > select )
					getChildAt(select).findViewById(R.id.selected).setVisibility(View.VISIBLE);
			}
		}
	}
}
