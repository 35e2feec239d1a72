/*
 * List view whose header holds a histogram layout with a HorizontalChart; initHeaderView builds
 * that header and sends bar selections to ShapeListChangeListener. The constructors do not build
 * the header, so initHeaderView must be called before horizontalChart or chartLayout are used.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.HorizontalChart;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class ShapeListView extends ManualListView{
	public LinearLayout chartLayout;
	ChartData chartData;
	public HorizontalChart horizontalChart;
	public String[] labels = new String[] {};
	public int[] values = new int[] { 50, 105,
			200, 158, 90, 20, 80, 135, 180, 85, 111, 100, 45, 55,115 };
	ChartData defaultChartData = new ChartData();
	public ArrayList<ChartData> chartDataList;
	LinearLayout chartContainer;


	public ShapeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ShapeListView(Context context) {
		super(context);
	}
	
	public void initHeaderView(Context context) {
		// chartData is replaced with an empty ChartData on every call.
		chartData = new ChartData();
		View headerView = View.inflate(getContext(),
				R.layout.histogram_layout, null);
		chartLayout = (LinearLayout) headerView.findViewById(R.id.layout_chart);
		chartContainer = (LinearLayout) headerView.findViewById(R.id.chart_layout);
		TextView myPerformance = (TextView)headerView.findViewById(R.id.performance_money);
		TextView myObjective = (TextView)headerView.findViewById(R.id.objective_money);
		horizontalChart = (HorizontalChart) headerView.findViewById(R.id.horizontal_chart);
		horizontalChart.setOnSelectListener(new ShapeListChangeListener(this));
		// Passing false for isSelectable keeps the header from acting as a selectable list item;
		// calling this method again would add a second header.
		addHeaderView(headerView, null, false);
	}
	
	

}
