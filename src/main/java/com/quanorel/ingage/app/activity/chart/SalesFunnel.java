/*
 * Activity for the sales funnel screen: it inflates the sales_funnel layout, looks up its
 * horizontal and vertical chart widgets, and registers a SalesFunnelListener so item selections on
 * the horizontal chart arrive with this activity attached.
 */
package com.quanorel.ingage.app.activity.chart;

import android.os.Bundle;

import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.HorizontalChart;
import com.quanorel.ingage.app.widget.VerticalChart;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.util.ArrayList;

public class SalesFunnel extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sales_funnel);
		HorizontalChart horizontalChart = (HorizontalChart)findViewById(R.id.horizontal_chart);

		VerticalChart verticalChart = (VerticalChart)findViewById(R.id.vertical_chart);
		new ArrayList<>();
		new ChartData();

		horizontalChart.setOnSelectListener(new SalesFunnelListener(this));
	}

}
