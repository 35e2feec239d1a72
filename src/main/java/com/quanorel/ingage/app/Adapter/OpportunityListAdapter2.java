/*
 * Lists per-user chart entries as opportunity-style rows showing a name, an owner looked up in
 * usersById, an account name and a count formatted as an amount with a currency unit. Rows are
 * inflated once with an OpportunityViewHolder in the tag. bindItemView casts each element to
 * JsonChartUser and calls the holder's bind. Tapping a row builds a JsonOpportunity from the
 * entry's name and id and opens it through ObjectMain. bindView also resizes the loading, empty,
 * end and error views to full width whenever it binds a position past the last item.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonChartUser;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.HashMap;

public class OpportunityListAdapter2 extends ListStateAdapter<JsonElementTitle> {
	public String filterText = "";
	/**
	 * Filled by callers, keyed by user id; bind looks each entry's uid up here and falls back to
	 * the choose label when the id is absent.
	 */
	public HashMap<String, JsonUser> usersById = new HashMap<String, JsonUser>();
	/**
	 * Shared by every row; it stays empty until the first bind fetches it.
	 */
	private String currencyUnit;

	public OpportunityListAdapter2(Context context, int pageLayoutId, ArrayList<JsonElementTitle> items) {
		super(context, pageLayoutId, items);
		// Only the error view gets this background; the other state views keep their defaults.
		errorView.setBackgroundColor(Color.parseColor("#f4f5f6"));
	}

	@Override
	protected View createItemView(int pos, JsonElementTitle data, ViewGroup parent, boolean isLast) {
		View convertView = inflateLayout(parent);
		convertView.setTag(new OpportunityViewHolder(convertView));
		return convertView;
	}

	@Override
	protected void bindItemView(int pos, JsonElementTitle data, View convertView, boolean isLast) {
		OpportunityViewHolder holder = (OpportunityViewHolder) convertView.getTag();
		// Every element must be a JsonChartUser; the holder keeps it so that a click opens the
		// entry last bound to this row.
		holder.chartUser = (JsonChartUser) data;
		holder.bind();
	}

	@Override
	public String getListName() {
		// No list name is offered, so anything that reads getListName receives null for this
		// adapter.
		return null;
	}

	public class OpportunityViewHolder implements View.OnClickListener {

		public TextView nameText;
		public TextView ownerText;
		public TextView ownerLabel;

		public TextView amountText;
		public TextView amountLabel;

		public JsonChartUser chartUser;

		public TextView accountText;
		public TextView accountLabel;

		OpportunityViewHolder(View convertView) {
			nameText = (TextView) convertView.findViewById(R.id.name);
			ownerLabel = (TextView) convertView.findViewById(R.id.label1);
			ownerText = (TextView) convertView.findViewById(R.id.text1);

			accountLabel = (TextView) convertView.findViewById(R.id.label2);
			accountText = (TextView) convertView.findViewById(R.id.text2);

			amountLabel = (TextView) convertView.findViewById(R.id.lable3);
			amountText = (TextView) convertView.findViewById(R.id.text3);

			convertView.setOnClickListener(this);
		}

		public void bind() {

			// The unit is fetched from JsonMenuPermission once, on the first bind that finds it
			// null or empty, and then reused for all later rows.
			if (TextUtils.isEmpty(currencyUnit)) {
				currencyUnit = JsonMenuPermission.currencyUnit();
			}
			nameText.setText(chartUser.name);
			ownerLabel.setText(LabelUtils.getLabelFromApp(R.string.task_info_owner));

			// A missing uid or missing map entry shows the choose label instead of an owner name.
			if (usersById.get(chartUser.uid) != null) {
				ownerText.setText(usersById.get(chartUser.uid).name);
			} else {
				ownerText.setText(LabelUtils.getLabelFromApp(R.string.choose));
			}

			accountLabel.setText(LabelUtils.getTemplateString(context, R.string.account_name));
			// Only a null account name falls back to the choose label; an empty string is shown as
			// is.
			if (chartUser.accountName != null) {
				accountText.setText(chartUser.accountName);
			} else {
				accountText.setText(LabelUtils.getLabelFromApp(R.string.choose));
			}
			amountLabel.setText(LabelUtils.getLabelFromApp(R.string.money_without_unit));
			// The count is turned into a string, grouped by ItemValueFormatter and followed
			// directly by the unit. For example, a count of 12000 with unit U shows the grouped
			// form of 12000 with U appended and no space between them.
			amountText.setText(ItemValueFormatter.formatGroupedDefault(chartUser.count + "") + currencyUnit);
		}

		@Override
		public void onClick(View arg0) {
			NBSEventTrace.onClickEvent(arg0);
			// Opens the entry currently held by this holder, which is the one most recently bound
			// to the row.
			openOpportunity(chartUser);

		}

	}

	@Override
	protected void bindView(int position, JsonElementTitle t, View convertView, boolean isLast) {
		super.bindView(position, t, convertView, isLast);
		// Runs only for positions at or past items.size(), for example position 5 onward with 5
		// items. It gives all four state views full-width, content-height list params.
		if (items.size() <= position) {
			loadingView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			emptyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			endView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			errorView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		}

	}
	

	/**
	 * Only name and id are copied into a fresh JsonOpportunity before ObjectMain opens it; being
	 * final, this opening step cannot be overridden by subclasses.
	 */
	protected final void openOpportunity(JsonElementTitle jsonElement) {
		JsonOpportunity jsonOpportunity = new JsonOpportunity();
		jsonOpportunity.name = jsonElement.name;
		jsonOpportunity.id = jsonElement.id;
		ObjectMain.startObjectMain(context, jsonOpportunity);

	}
}
