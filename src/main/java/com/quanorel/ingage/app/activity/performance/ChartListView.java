/*
 * A ManualListView that also holds one footer view reference, which BaseChartActivity sets to its
 * chart layout and clears on destroy.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quanorel.ingage.core.widget.ManualListView;

public class ChartListView extends ManualListView {
	
	private float touchX;
	private float touchY;
	
	private View footerView;
	
	public ChartListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ChartListView(Context context) {
		super(context);
	}
	
	public View getFooterView() {
		return footerView;
	}
	
	/**
	 * Only stores the reference; it does not add the view to the list's rows.
	 */
	public void setFooterView(View footerView) {
		this.footerView = footerView;
	}
}
