/*
 * Shows company rows the same way as the plain result list, with an optional checkbox on each row
 * for multi-selection. The selected flag lives on each item as isSelect, so selectAll, deselectAll
 * and getSelectionState work on the data, and rows show it when they are bound again.
 * showCheckBoxes and hideCheckBoxes decide whether bind shows the checkbox. Checkbox visibility in
 * turn decides whether tapping a row toggles selection or opens the company detail. The
 * SelectionListener field is static, so it is shared by every instance of this adapter.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonCompany;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public class CompanySelectAdapter extends NameValueListAdapter<JsonElementTitle> {
	/**
	 * Read only in bind; changing it does not redraw anything until rows are bound again.
	 */
	private boolean selectable = false;
	/**
	 * Static, so the listener set last replaces any earlier one for all instances.
	 */
	static SelectionListener selectionListener;

	boolean fullSelected = false;
	boolean partialSelected = false;

	public CompanySelectAdapter(Context context, int layoutId, ArrayList<JsonCompany> items) {
		super(context, layoutId, items);
	}

	public static void setItemClickListener(SelectionListener listener) {
		selectionListener = listener;
	}

	/**
	 * The three values that getSelectionState can return.
	 */
	public static final int STATE_PARTIAL = 0;
	public static final int STATE_ALL_SELECTED = 1;
	public static final int STATE_NONE_SELECTED = 2;

	@Override
	protected void bindItemView(int position, JsonElementTitle bean, View convertView, boolean isSelected) {

		CompanySelectViewHolder holder = (CompanySelectViewHolder) convertView.getTag();
		holder.bind((JsonCompany) bean);
	}

	class CompanySelectViewHolder implements View.OnClickListener {

		final CompanySelectAdapter adapter = CompanySelectAdapter.this;

		TextView nameView;
		TextView fundView;
		TextView countView;
		LinearLayout crmIcon;
		Button listedButton;

		CheckBox checkBox;
		JsonCompany company;

		public CompanySelectViewHolder(View itemView, JsonCompany bean) {
			nameView = (TextView) itemView.findViewById(R.id.tv_name);
			fundView = (TextView) itemView.findViewById(R.id.tv_fund);
			countView = (TextView) itemView.findViewById(R.id.tv_count);
			crmIcon = (LinearLayout) itemView.findViewById(R.id.ll_crm_icon);
			listedButton = (Button) itemView.findViewById(R.id.btn_listed);
			checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);

			company = bean;
			itemView.setOnClickListener(this);
		}

		public void bind(JsonCompany company) {
			this.company = company;

			if (selectable) {
				checkBox.setVisibility(View.VISIBLE);
			} else {
				checkBox.setVisibility(View.GONE);
			}

			// The new listener is attached before setChecked runs below, so if the state changes,
			// the programmatic check fires the listener built for this company, not the row's
			// previous one.
			checkBox.setOnCheckedChangeListener(new PagerItemCheckListener(this, company));

			if (company.isSelect) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
			
			checkBox.setChecked(company.isSelect);
			// Text and flag views follow the same rules as in CompanyListAdapter: empty values
			// show "not available", and a flag of 1 shows its view.
			nameView.setText(company.name);
			if (!TextUtils.isEmpty(company.fund)) {
				fundView.setText(company.fund);
			} else {
				fundView.setText(context.getString(R.string.not_available));
			}
			if (!TextUtils.isEmpty(company.count)) {
				countView.setText(company.count);
			} else {
				countView.setText(context.getString(R.string.not_available));
			}
			if (company.isAccountedFlg == 1) {
				crmIcon.setVisibility(View.VISIBLE);
			} else {
				crmIcon.setVisibility(View.GONE);
			}
			if (company.listed == 1) {
				listedButton.setVisibility(View.VISIBLE);
			} else {
				listedButton.setVisibility(View.GONE);
			}
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// In selection mode a click toggles the checkbox, otherwise it opens the company detail
			if (checkBox.getVisibility() == View.VISIBLE) {
				// Flipping the checkbox fires the check listener attached in bind, so a row tap
				// and a direct checkbox tap take the same path.
				if (checkBox.isChecked()) {
					checkBox.setChecked(false);
				} else {
					checkBox.setChecked(true);
				}
			} else {
				// Without checkboxes the row opens the detail screen; 918 is passed to
				// CompanyDetail.start as it stands.
				CompanyDetail.start(context, company.company_id + "", CompanyDetail.class, 918);
			}
		}
	}

	@Override
	protected View createItemView(int position, JsonElementTitle bean, ViewGroup parent, boolean isSelected) {
		View itemView = inflateLayout(parent);
		itemView.setTag(new CompanySelectViewHolder(itemView, (JsonCompany) bean));
		return itemView;
	}

	@Override
	public String getListName() {
		return "";
	}

	/**
	 * Does not redraw by itself; the checkbox shows on each row once that row is next bound.
	 */
	public void showCheckBoxes() {
		this.selectable = true;
	}

	public void hideCheckBoxes() {
		this.selectable = false;
	}

	/**
	 * Sets the flag on every item, then redraws so the checkboxes match, which can fire the check
	 * listeners of rows whose box changes.
	 */
	public void selectAll() {
		for (JsonElementTitle c : items) {
			c.isSelect = true;
		}
		notifyDataSetChanged();
	}

	public void deselectAll() {
		for (JsonElementTitle c : items) {
			c.isSelect = false;
		}
		notifyDataSetChanged();
	}

	/**
	 * Counts the selected items and compares the count with the total, e.g. 3 of 5 gives
	 * STATE_PARTIAL, 5 of 5 gives STATE_ALL_SELECTED and 0 of 5 gives STATE_NONE_SELECTED. An
	 * empty list has a count of 0 equal to its size of 0, so it returns STATE_ALL_SELECTED.
	 */
	public int getSelectionState() {
		int state = STATE_PARTIAL;
		int count = 0;
		for (JsonElementTitle c : items) {
			if (c.isSelect) {
				count++;
			}
		}
		if (count == items.size()) {
			state = STATE_ALL_SELECTED;
		} else if (count == 0) {
			state = STATE_NONE_SELECTED;
		} else {
			state = STATE_PARTIAL;
		}
		return state;
	}

	/**
	 * onSelectionChanged receives one of the STATE_ constants above.
	 */
	public interface SelectionListener {
		void onSelectionChanged(int state);
	}
}
