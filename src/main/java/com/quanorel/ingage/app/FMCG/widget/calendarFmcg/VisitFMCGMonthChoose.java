/*
 * Builds a grid of 31 square day-of-month toggles, seven per row, and keeps the choice in two
 * parallel forms: selectedFlags indexed 0–30 and the selectedDays list of the same indices.
 * setSelectedDays must run first, since it creates the rows and cells. A click then flips a flag,
 * recolours the cell, updates the list and notifies the listener. getSelectedDaysText reads the
 * flags back as text.
 */
package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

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

import java.util.ArrayList;

public class VisitFMCGMonthChoose extends LinearLayout implements View.OnClickListener {
	/**
	 * Cell views by zero-based index; cell i shows the number i + 1.
	 */
	View[] dayViews = new View[31];
	boolean[] selectedFlags = new boolean[31];
	OnSelectionChangedListener listener;
	ArrayList<Integer> selectedDays = new ArrayList<Integer>();

	public VisitFMCGMonthChoose(Context context) {
		super(context);
	}

	public VisitFMCGMonthChoose(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VisitFMCGMonthChoose(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ArrayList<Integer> getSelectedDays() {
		return selectedDays;
	}

	public void setListener(OnSelectionChangedListener listener) {
		this.listener = listener;
	}

	public void setSelectedDays(ArrayList<Integer> days) {
		// The list is adopted by reference, so toggles in onClick also change the caller's list.
		this.selectedDays = days;
		int clientWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
		int dayWidth = clientWidth / 7;

		setOrientation(LinearLayout.VERTICAL);
		LinearLayout rowLayout = new LinearLayout(getContext());

		ImageView line = new ImageView(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
		line.setLayoutParams(params);
		line.setBackgroundColor(Color.parseColor("#FFE1E8ED"));
		addView(line);

		for (int i = 0; i < days.size(); i++) {
			// Each entry must be 0–30, or indexing selectedFlags throws.
			selectedFlags[days.get(i)] = true;
		}
		for (int i = 0; i < 31; i++) {
			// New rows start at 0, 7, 14, 21 and 28, giving five rows for 1–31 with three cells in
			// the last.
			if (i % 7 == 0) {
				rowLayout = new LinearLayout(getContext());
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);
				addView(rowLayout);
			}
			TextView text = (TextView) View.inflate(getContext(), R.layout.visit_choose_by_month_item, null);
			text.setText("" + (i + 1));
			LayoutParams params1 = new LayoutParams(dayWidth, dayWidth);
			text.setLayoutParams(params1);
			if (selectedFlags[i]) {
				text.setTextColor(Color.parseColor("#ffffffff"));
				text.setBackgroundColor(Color.parseColor("#FF55ACEE"));
			}
			rowLayout.addView(text);
			dayViews[i] = text;
			text.setOnClickListener(this);
		}

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Finds the clicked cell by identity, and the listener fires once per toggle.
		for (int i = 0; i < 31; i++) {
			if (v == dayViews[i]) {
				selectedFlags[i] = !selectedFlags[i];
				if (selectedFlags[i]) {
					((TextView) v).setTextColor(Color.parseColor("#ffffffff"));
					v.setBackgroundColor(Color.parseColor("#FF55ACEE"));
					selectedDays.add((Integer) i);
				} else {
					((TextView) v).setTextColor(Color.parseColor("#ff000000"));
					v.setBackgroundResource(R.drawable.shape_no_left_solid);
					// The Integer cast makes remove delete the matching value rather than the
					// element at position i.
					selectedDays.remove((Integer) i);
				}
				if (listener != null) {
					listener.onSelectionChanged();
				}
			}
		}
	}

	public interface OnSelectionChangedListener {
		public void onSelectionChanged();
	}

	/**
	 * Joins the set indices in ascending order with commas: flags 0 and 4 give "0,4", and no
	 * selection gives an empty string.
	 */
	public String getSelectedDaysText() {
		String text = "";
		for (int i = 0; i < selectedFlags.length; i++) {
			if (selectedFlags[i]) {
				text = (text + i + ",");
			}
		}
		if (!TextUtils.isEmpty(text)) {
			text = text.substring(0, text.length() - 1);
		}
		return text;
	}
}
