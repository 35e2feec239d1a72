/*
 * A list adapter that shows opportunities for a comparison chart, with owner, account and amount
 * for each. createItemView inflates a row and attaches an OpportunityViewHolder as its tag.
 * bindItemView reads that holder back, gives it the row's entity, and has it look up the owner and
 * account names in the users and accounts maps, which are keyed by id text. The loading, empty,
 * end and error views are restyled: empty and end start hidden, and error gets a light background.
 * Tapping a row opens the opportunity's detail screen.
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
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonChartEntityPK;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.adapter.ListStateAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PkOpportunityAdapter extends ListStateAdapter<JsonChartEntityPK> {

	private String currencyUnit;

	public PkOpportunityAdapter(Context context, int layout,ArrayList<JsonElementTitle> titleList,String title) {
		super(context, layout,titleList);
		// Field initializers run before this constructor body, so filter keeps the title and not
		// its empty default.
		filter = title;
		errorView.setBackgroundColor(Color.parseColor("#f4f5f6"));
		emptyView.findViewById(R.id.no_result_label).setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		endView.findViewById(R.id.no_result_label).setVisibility(View.GONE);
		endView.setVisibility(View.GONE);

	}

	public String filter = "";
	/**
	 * Keys are ids as text, and they are matched against the entity's ownerId joined to an empty
	 * string.
	 */
	public HashMap<String, JsonUser> users = new HashMap<String, JsonUser>();
	public HashMap<String, JsonAccount> accounts = new HashMap<String, JsonAccount>();
	@Override
	protected void bindItemView(int position, JsonChartEntityPK item, View convertView,
			boolean isLastColumn) {
		// The holder was attached as the row's tag in createItemView.
		OpportunityViewHolder holder = (OpportunityViewHolder) convertView.getTag();
		holder.entity = item;
		holder.bindData();
	}

	@Override
	protected View createItemView(int position, JsonChartEntityPK item, ViewGroup parent, boolean isLastColumn) {
		View convertView = inflateLayout(parent);
		OpportunityViewHolder holder = new OpportunityViewHolder(convertView);
		convertView.setTag(holder);
		return convertView;
	}

	@Override
	protected void bindView(int position, JsonChartEntityPK item, View convertView,
			boolean isLastColumn) {
		super.bindView(position, item, convertView, isLastColumn);
		// Positions at or past the item count are state rows, whose views get list layout params:
		// full width, wrapped height.
		if (items.size() <= position) {
			loadingView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			emptyView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			endView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			errorView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}
	

	public class OpportunityViewHolder implements View.OnClickListener {
		public JsonChartEntityPK entity;
		public TextView nameText;
		public TextView label1,value1,label2,value2,label3,value3;
		public TextView icon;
		public TextView extraLayout;
		public LinearLayout container;
		OpportunityViewHolder(View view) {
			nameText = (TextView) view.findViewById(R.id.name);
			label1 = (TextView) view.findViewById(R.id.label1);
			value1 = (TextView) view.findViewById(R.id.text1);
			label2 = (TextView) view.findViewById(R.id.label2);
			value2 = (TextView) view.findViewById(R.id.text2);
			label3 = (TextView) view.findViewById(R.id.lable3);
			value3 = (TextView) view.findViewById(R.id.text3);

			view.setOnClickListener(this);
		}

		public void bindData() {
			// The currency unit is fetched on the first bind and then shared by every row of this
			// adapter.
			if(TextUtils.isEmpty(currencyUnit)) {
				currencyUnit = JsonMenuPermission.currencyUnit();
			}
			label1.setText(LabelUtils.getLabelFromApp(R.string.task_info_owner));
			label2.setText(LabelUtils.getTemplateString(context,R.string.account_name));
			label3.setText(LabelUtils.getLabelFromApp(R.string.the_order_money));
			if (!TextUtils.isEmpty(entity.name)) {
				nameText.setText(entity.name);
			} else {
				nameText.setText(LabelUtils.getLabelFromApp(R.string.no_content));
			}
			value1.setText(LabelUtils.getLabelFromApp(R.string.no_content));
			// Owner lookup: an entity with ownerId 42 matches key "42". If no key matches, or the
			// matched user is null, the field shows the no-content label.
			for(Map.Entry<String, JsonUser> e : users.entrySet()){
				if(null != e.getKey() && e.getKey().equals(""+entity.ownerId)) {
					JsonUser u = e.getValue();
					if(null != u) {
						value1.setText(""+u.name);
					} else {
						value1.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}
				}
			}
			value2.setText(LabelUtils.getLabelFromApp(R.string.no_content));
			// Account lookup works the same way as the owner lookup, using accountId against the
			// accounts map.
			for(Map.Entry<String, JsonAccount> e : accounts.entrySet()){
				if(null != e.getKey() && e.getKey().equals(""+entity.accountId)) {
					JsonAccount a =e.getValue();
					if(null != a) {
						value2.setText(a.name);
					} else {
						value2.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}
				}
			}
			// The amount is passed as text to the grouped-number formatter, and the currency unit
			// is appended.
			value3.setText(ItemValueFormatter.formatGroupedDefault("" + entity.money)+currencyUnit);
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			openOpportunity(entity);
		}
	}


	@Override
	public String getListName() {
		return LabelUtils.getTemplateString(context,R.string.opportunity);
	}
	/**
	 * Builds a minimal opportunity with only the name and id, then opens its detail screen.
	 */
	final protected void openOpportunity(JsonChartEntityPK e) {
		JsonOpportunity o = new JsonOpportunity();
		o.name = e.name;
		o.id = e.id;
		ObjectMain.startObjectMain(context, o);
	}
}
