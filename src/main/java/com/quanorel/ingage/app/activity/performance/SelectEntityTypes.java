/*
 * Picker screen for a chart filter: it reads the chart data and the current selection from the
 * intent, then lists either the chart's sales goals or its entity types as rows, with a check mark
 * on the preselected ones. Sales goals are listed only for a SALES_GOAL chart that has at least
 * one goal; every other case lists entity types. Each row gets its own click listener holding its
 * model object, and the cancel button and screen link get listeners too.
 */
package com.quanorel.ingage.app.activity.performance;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartData;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonOverChartSalesGoals;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

public class SelectEntityTypes extends BaseActivity {
	String entityTypeIds;
	JsonChartData chartData;
	public String salesGoals;
	LinearLayout screenLayout;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.performance_select_type);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearlayout_scale);
		// Scales X from 0 to 1 with Y fixed, pivoting on the panel's right edge, so the panel
		// grows out from the right over 200 ms.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 1, 1,
				Animation.RELATIVE_TO_SELF, 1, Animation.ABSOLUTE, (float) 0);
		scaleAnimation.setDuration(200);
		linearLayout.setAnimation(scaleAnimation);

		entityTypeIds = getIntent().getStringExtra("entityTypeIds");
		chartData = getIntent().getParcelableExtra("name");
		// The caller must supply this value under the key "salasGoals".
		salesGoals = getIntent().getStringExtra("salasGoals");
		screenLayout = (LinearLayout) findViewById(R.id.performance_screen_layout);
		screenLayout.setOnClickListener(new OpenScreenClickListener(this));

		TextView title = (TextView) findViewById(R.id.title);
		TextView confirm = (TextView) findViewById(R.id.confirm);
		findViewById(R.id.cancel).setOnClickListener(
				new EntityTypesFinishClickListener(this));
		// Confirm starts hidden and is shown for every chart type but SALES_FUNNEL; the sales-goal
		// branch hides it again, so those rows have no confirm button.
		findViewById(R.id.confirm).setVisibility(View.INVISIBLE);
		if (chartData.chartType != ChartData.SALES_FUNNEL) {
			confirm.setOnClickListener(new EntityTypesConfirmClickListener(this));
			confirm.setText(LabelUtils.getLabelFromApp(R.string.confirm));
			confirm.setVisibility(View.VISIBLE);
		}
		if (chartData.salesGoalses.size() > 0
				&& chartData.chartType == ChartData.SALES_GOAL) {
			title.setText(LabelUtils.getTemplateString(this,
					R.string.overchart_selas_goals));
			confirm.setVisibility(View.INVISIBLE);
			addSalesGoalItems();
		} else {
			title.setText(LabelUtils.getTemplateString(this,
					R.string.entity_type));
			addTypeItems();
		}
	}

	private void addTypeItems() {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_type);
		// No rows are added when types is null.
		if (chartData.types != null) {
			for (int i = 0; i < chartData.types.itemTypes.size(); i++) {
				JsonMultyType type = chartData.types.itemTypes.get(i);
				View view = View.inflate(this, R.layout.select_time_item, null);
				TextView itemTextView = (TextView) view
						.findViewById(R.id.text_week);
				ImageView imageview_gone = (ImageView) view
						.findViewById(R.id.imgageview);
				ImageView imageview_visible = (ImageView) view
						.findViewById(R.id.imageview2);
				itemTextView.setText(type.typeName);
				if (entityTypeIds != null) {
					// entityTypeIds is a comma list; with "3,7" the types with id 3 and 7 get the
					// check mark and selected = true.
					String entityTypeIdsArray[] = entityTypeIds.split(",");
					for (String id : entityTypeIdsArray) {
						if (("" + type.id).equals(id)) {
							view.findViewById(R.id.imageview_week)
									.setVisibility(View.VISIBLE);
							type.selected = true;
						}
					}
				}
				// Only the last row swaps imgageview for imageview2.
				if (i == chartData.types.itemTypes.size() - 1) {
					imageview_gone.setVisibility(View.GONE);
					imageview_visible.setVisibility(View.VISIBLE);
				}
				view.setOnClickListener(new EntityTypeItemClickListener(this,
						linearLayout, type));
				linearLayout.addView(view);
			}
		}
	}

	public void addSalesGoalItems() {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_type);
		// No rows are added when salesGoalses is null.
		if (chartData.salesGoalses != null) {
			for (int i = 0; i < chartData.salesGoalses.size(); i++) {
				JsonOverChartSalesGoals type = chartData.salesGoalses.get(i);
				View view = View.inflate(this, R.layout.select_time_item, null);
				TextView itemTextView = (TextView) view
						.findViewById(R.id.text_week);
				ImageView imageview_gone = (ImageView) view
						.findViewById(R.id.imgageview);
				ImageView imageview_visible = (ImageView) view
						.findViewById(R.id.imageview2);
				itemTextView.setText(type.name);
				// Matching is exact string equality of entryPropertyName with salesGoals; the "" +
				// turns a null name into "null".
				if (salesGoals != null
						&& ("" + type.entryPropertyName).equals(salesGoals)) {
					view.findViewById(R.id.imageview_week).setVisibility(
							View.VISIBLE);
					type.isSelect = true;
				}

				if (i == chartData.salesGoalses.size() - 1) {
					imageview_gone.setVisibility(View.GONE);
					imageview_visible.setVisibility(View.VISIBLE);
				}
				view.setOnClickListener(new SalesGoalsItemClickListener(this,
						linearLayout, type));
				linearLayout.addView(view);
			}
		}
	}

}
