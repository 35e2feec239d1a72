/*
 * Turns the layout's existing child rows into a multi-choice list: tapping a row toggles its check
 * mark, adds or removes the row's position in selectedWeeks, and then tells the listener.
 * setSelectedWeeks does all the wiring, so it must be called after the rows exist.
 */
package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

import java.util.ArrayList;

public class VisitWeekChoose extends LinearLayout {

	ArrayList<Integer> selectedWeeks = new ArrayList<Integer>();
	OnWeekChooseListener listener;

	public VisitWeekChoose(Context context) {
		super(context);
	}
	public VisitWeekChoose(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VisitWeekChoose(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ArrayList<Integer> getSelectedWeeks(){
		return selectedWeeks;
	}
	
	public void setListener(OnWeekChooseListener l){
		listener = l;
	}

	public void setSelectedWeeks(ArrayList<Integer> weeks){
		// Stored by reference. Taps add or remove positions in the caller's list.
		selectedWeeks = weeks != null ? weeks : new ArrayList<Integer>();
		// Indexed by child position, so it needs at least one entry per child.
		String[] weekNames = getResources().getStringArray(R.array.week_choose);
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++){
			View child = getChildAt(i);
			((TextView) child.findViewById(R.id.text)).setText(weekNames[i]);
			final ImageView selected = (ImageView) child.findViewById(R.id.selected);
			final int pos = i;
			// Only the last row hides its bottom_line view.
			if (i == childCount - 1){
				child.findViewById(R.id.bottom_line).setVisibility(View.GONE);
			}
			child.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// The state comes from the list, not the icon, so positions supplied by the
					// caller start out selected.
					boolean isSelected = !selectedWeeks.contains(pos);
					selected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
					// Tapping a selected row deselects it.
					if (isSelected)
						selectedWeeks.add(pos);
					else
						selectedWeeks.remove(Integer.valueOf(pos));
					if (listener != null)
						listener.onWeekToggled(isSelected, pos);
				}
			});
		}
		// Shows the check mark for each given position, skipping any at or past the child count.
		if (weeks != null && !weeks.isEmpty()){
			for (int week : weeks){
				if (getChildCount() > week)
					getChildAt(week).findViewById(R.id.selected).setVisibility(View.VISIBLE);
			}
		}
	}

	public interface OnWeekChooseListener{
		void onWeekToggled(boolean selected, int weekNo);
	}
}
