/*
 * Shows the areas passed in by CustomerSearchCondition as a tappable list headed by an unlimited
 * row, and highlights the row whose id matches the current province. onCreate reads both from
 * intent extras, and populateList inflates one row per entry. Each row is tagged with its index
 * and given a CustomerProvinceClickListener.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.JsonElement.JsonIndustries;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

import java.util.ArrayList;

public class CustomerSelectProvince extends AsyncBaseActivity {

	LinearLayout listContainer;
	JsonIdName selectedItem;
	private JsonIndustries industries;
	/**
	 * Display order of the rows. Position 0 is always the unlimited entry when any area exists.
	 */
	ArrayList<JsonIdName> items = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shares its layout with the industry picker; the title text tells them apart.
		setContentView(R.layout.customer_select_province);
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.select_province));
		findViewById(R.id.back).setOnClickListener(this);
		listContainer = (LinearLayout) findViewById(R.id.ll_province);
		Intent intent = getIntent();
		// The keys come from CustomerSearchCondition's constants, matching the literals it writes.
		industries = ((JsonIndustries) intent.getParcelableExtra(CustomerSearchCondition.EXTRA_INDUSTRIES));
		selectedItem = ((JsonIdName) intent.getParcelableExtra(CustomerSearchCondition.EXTRA_SELECTED_PROVINCE));
		populateList();
	}

	/**
	 * Rows are rebuilt from the container, but items keeps growing, so this must run once per
	 * screen or entries repeat. A null or empty areas list leaves the screen blank.
	 */
	protected void populateList() {
		listContainer.removeAllViews();
		if ((industries != null) && (industries.areas != null) && (industries.areas.size() > 0)) {
			JsonIdName unlimited = new JsonIdName();
			// Id -1 stands for no province filter, which buildSearchUrl skips.
			unlimited.id = -1L;
			unlimited.name = this.getString(R.string.unlimited);
			items.add(unlimited);
			items.addAll(industries.areas);
			for (int i = 0; i < items.size(); i++) {
				LinearLayout view = (LinearLayout) View.inflate(this, R.layout.big_data_sort_item, null);
				TextView textView = (TextView) view.findViewById(R.id.content);
				ImageView imageView = (ImageView) view.findViewById(R.id.selected);
				textView.setText(items.get(i).name);
				// Comparing the ids as strings means a pick with id -1 marks the unlimited row.
				String id = "" + items.get(i).id;
				if ((!TextUtils.isEmpty("" + selectedItem.id))
						&& (id.equals("" + selectedItem.id))) {
					textView.setTextColor(getResources().getColor(R.color.dialog_text_blue));
					imageView.setVisibility(View.VISIBLE);
				} else {
					textView.setTextColor(Color.parseColor("#FF292F33"));
					// The check mark stays in the layout but is hidden, which keeps the row widths
					// equal.
					imageView.setVisibility(View.INVISIBLE);

				}
				// The index stored here points into items, including the unlimited row at 0.
				view.setTag(Integer.valueOf(i));
				view.setOnClickListener(new CustomerProvinceClickListener(this));
				listContainer.addView(view);
			}
		}
	}

	@Override
	public void onClick(View v) throws NullPointerException {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		if (v.getId() == R.id.back) {
			finish();
		}
	}


}
