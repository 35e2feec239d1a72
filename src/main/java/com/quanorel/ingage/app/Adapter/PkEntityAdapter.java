/*
 * Lists JsonChartEntityPK items as rows of name, owner, account and amount, above
 * ListStateAdapter's state views. createItemView tags each inflated row with a PkHolder, and
 * bindItemView hands that holder the item. A tap calls openDetail, which picks an order page or an
 * opportunity page from objectType. The currency unit is fetched once and shared by all holders
 * through an adapter field.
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
import com.quanorel.ingage.app.JsonElement.JsonChartEntityPK;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.order.OrderMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public class PkEntityAdapter extends
		ListStateAdapter<JsonChartEntityPK> {

	/**
	 * Cached currency suffix, filled on the first bind.
	 */
	private String currency;
	public String label = "";
	/**
	 * Chooses the detail page in openDetail. A value containing "order" opens orders, and anything
	 * else, including null, opens opportunities.
	 */
	public String objectType;

	public PkEntityAdapter(Context context, int resourceId,
						   ArrayList<JsonElementTitle> items) {
		super(context, resourceId, items);
		// Grey error background and hidden labels in the empty and end views, as in the other list
		// adapters here.
		this.errorView.setBackgroundColor(Color.parseColor("#f4f5f6"));
		emptyView.findViewById(R.id.no_result_label).setVisibility(View.GONE);
		endView.findViewById(R.id.no_result_label).setVisibility(View.GONE);

	}

	@Override
	protected void bindItemView(int position,
			JsonChartEntityPK item, View view, boolean firstBind) {
		PkHolder holder = (PkHolder) view.getTag();
		holder.entity = item;
		holder.bind();
	}

	@Override
	protected View createItemView(int position,
			JsonChartEntityPK item, ViewGroup parent,
			boolean lastItem) {
		View view = inflateLayout(parent);
		view.setTag(new PkHolder(view));
		return view;
	}

	@Override
	protected void bindView(int position, JsonChartEntityPK item,
			View view, boolean firstBind) {
		super.bindView(position, item, view, firstBind);
		// Positions at or past the item count are state rows, so all four state views get
		// full-width, wrap-content list params.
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

	public class PkHolder implements View.OnClickListener {
		public TextView nameText, ownerText, accountText, ownerLabel,
				accountLabel, amountText, amountLabel;
		public JsonChartEntityPK entity;

		PkHolder(View view) {
			nameText = (TextView) view.findViewById(R.id.name);
			ownerLabel = (TextView) view.findViewById(R.id.label1);
			ownerText = (TextView) view.findViewById(R.id.text1);
			accountLabel = (TextView) view.findViewById(R.id.label2);
			accountText = (TextView) view.findViewById(R.id.text2);
			amountLabel = (TextView) view.findViewById(R.id.lable3);
			amountText = (TextView) view.findViewById(R.id.text3);
			view.setOnClickListener(this);
		}

		public void bind() {
			// Only a bind that finds currency empty queries JsonMenuPermission, and later binds
			// reuse the value.
			if (TextUtils.isEmpty(currency)) {
				currency = JsonMenuPermission.currencyUnit();
			}

			nameText.setText(entity.name);

			ownerLabel.setText(LabelUtils.getLabelFromApp(R.string.task_info_owner));
			ownerText.setText(entity.ownerName);

			accountLabel.setText(LabelUtils.getTemplateString(context,
					R.string.account_name));
			// An empty or null account name shows the no-content label instead of a blank.
			if (!TextUtils.isEmpty(entity.accountName)) {
				accountText.setText(entity.accountName);
			} else {
				accountText.setText(LabelUtils.getLabelFromApp(R.string.no_content));
			}
			amountLabel.setText(LabelUtils.getLabelFromApp(R.string.the_order_money));
			// money is converted to a string, formatted with grouping, then suffixed with the
			// currency.
			amountText.setText(ItemValueFormatter.formatGroupedDefault(entity.money + "")
					+ currency);
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			openDetail(entity);
		}
	}

	protected final void openDetail(JsonElementTitle entity) {
		// The null check comes before contains, which would throw on null. For example, "order"
		// takes the order branch, while "" or null falls through to opportunities.
		if(!("").equals(objectType)&&null!=objectType&&objectType.contains("order")){
			// Each branch builds a new object carrying only the entity's name and id.
			JsonOrder newEntity = new JsonOrder();
			newEntity.name = entity.name;
			newEntity.id = entity.id;
			ObjectMain.startObjectActivity(context, LabelUtils.getLabelFromApp(R.string.order) ,newEntity, OrderMain.class);
		}else{
			JsonOpportunity opportunity = new JsonOpportunity();
			opportunity.name = entity.name;
			opportunity.id = entity.id;
			ObjectMain.startObjectMain(context, opportunity);
		}
	}

}
