/*
 * Shows chart data points as opportunity rows, above the loading, empty, end and error state views
 * of ListStateAdapter. createItemView inflates a row and tags it with a ChartPointHolder.
 * bindItemView later takes that holder back, gives it the item and fills the row. A tap on a row
 * opens the opportunity page through openOpportunity. The currency suffix is looked up once and
 * then shared by every holder through an adapter field.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonChartEntityPoint;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.ArrayList;

/**
 * 商机列表适配器
 */

public class ChartPointAdapter extends
		ListStateAdapter<JsonChartEntityPoint> {

	/**
	 * Currency unit appended to every amount. It stays empty until the first bind fills it, then
	 * all rows reuse it.
	 */
	private String currency;
	public ArrayList<JsonElementTitle> items4;

	public String hint = "";

	public ChartPointAdapter(Context context, int resourceId,
			ArrayList<JsonElementTitle> items) {
		super(context, resourceId, items);
		// Gives the error state a light grey background and hides the text label inside the empty
		// and end views, so those states show without their message.
		this.errorView.setBackgroundColor(Color.parseColor("#f4f5f6"));
		emptyView.findViewById(R.id.no_result_label).setVisibility(View.GONE);
		endView.findViewById(R.id.no_result_label).setVisibility(View.GONE);

	}

	@Override
	protected void bindItemView(int position,
			JsonChartEntityPoint item, View view, boolean firstBind) {
		// The tag is always the holder that createItemView set, so the cast holds for rows built
		// here.
		ChartPointHolder holder = (ChartPointHolder) view.getTag();
		holder.point = item;
		holder.bind();
	}

	@Override
	protected View createItemView(int position,
			JsonChartEntityPoint item, ViewGroup parent,
			boolean lastItem) {
		View view = inflateLayout(parent);
		view.setTag(new ChartPointHolder(view));
		return view;
	}

	@Override
	protected void bindView(int position, JsonChartEntityPoint item,
			View view, boolean firstBind) {
		super.bindView(position, item, view, firstBind);
		// Positions at or past the item count are not data rows. For those, all four state views
		// get full-width, wrap-content list layout params so they size to their content inside the
		// list.
		if(this.items.size() <= position){
			loadingView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			emptyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			endView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			errorView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public String getListName() {
		return LabelUtils.getTemplateString(context, R.string.opportunity);
	}

	public class ChartPointHolder implements View.OnClickListener {
		public TextView nameText, ownerText, accountText, ownerLabel,
				accountLabel, amountText, amountLabel, dateText, dateLabel;
		public JsonChartEntityPoint point;
		public LinearLayout dateLayout;

		ChartPointHolder(View view) {
			nameText = (TextView) view.findViewById(R.id.name);
			ownerLabel = (TextView) view.findViewById(R.id.label1);
			ownerText = (TextView) view.findViewById(R.id.text1);
			accountLabel = (TextView) view.findViewById(R.id.label2);
			accountText = (TextView) view.findViewById(R.id.text2);
			amountLabel = (TextView) view.findViewById(R.id.lable3);
			amountText = (TextView) view.findViewById(R.id.text3);
			dateLabel = (TextView) view.findViewById(R.id.lable4);
			dateText = (TextView) view.findViewById(R.id.text4);
			dateLayout = (LinearLayout) view.findViewById(R.id.layout4);
			view.setOnClickListener(this);
		}

		public void bind() {
			// Lazy lookup: only a bind that finds currency empty asks JsonMenuPermission. Later
			// binds on any holder reuse the cached value.
			if (TextUtils.isEmpty(currency)) {
				currency = JsonMenuPermission.currencyUnit();
			}

			nameText.setText(point.oppName);
			ownerLabel.setText(LabelUtils.getLabelFromApp(R.string.task_info_owner));
			ownerText.setText(point.oppOwner);

			accountLabel.setText(LabelUtils.getTemplateString(context,
					R.string.account_name));
			accountText.setText(point.client);

			amountLabel.setText(LabelUtils.getLabelFromApp(R.string.the_order_money));
			// The amount becomes a string before formatting, so an oppAmount of 1200 is passed as
			// "1200". The currency is appended after the formatted number.
			amountText.setText(ItemValueFormatter.formatGroupedDefault(point.oppAmount + "")
					+ currency);

			// Set on every bind, so the date row shows whatever visibility the inflated layout
			// starts with.
			dateLayout.setVisibility(View.VISIBLE);
			dateLabel.setText(LabelUtils.getLabelFromApp(R.string.statement_time));

			dateText.setText(DateFormatUtils.formatShortYmd(point.closeDate));

		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			openOpportunity(point);
		}

	}

	/**
	 * Builds a new JsonOpportunity holding only the title's name and id fields and hands it to
	 * ObjectMain to open.
	 */
	protected final void openOpportunity(JsonElementTitle title) {
		JsonOpportunity opportunity = new JsonOpportunity();
		opportunity.name = title.name;
		opportunity.id = title.id;
		ObjectMain.startObjectMain(context, opportunity);
	}
}
