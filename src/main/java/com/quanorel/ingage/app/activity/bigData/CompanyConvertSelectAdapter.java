/*
 * Lists companies with one checkbox per row, where only rows with convertFlg 0 can be ticked, and
 * reports the overall selection to a single static listener. createItemView inflates a row and
 * stores a CompanyItemHolder in its tag, and bindItemView reuses that holder to fill the row for a
 * new JsonCompany. A tick goes through ItemCheckChangeListener, which writes isSelect on the item
 * and asks getSelectionState for STATE_NONE, STATE_PARTIAL or STATE_ALL. selectAll and deselectAll
 * change isSelect directly and then rebind every row, so the selection lives in the items rather
 * than in the views.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonCompany;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public class CompanyConvertSelectAdapter extends
		NameValueListAdapter<JsonElementTitle> {
	/**
	 * Static, so every instance of this adapter shares one listener; setDataChangeListener
	 * replaces it, and ItemCheckChangeListener reads it directly.
	 */
	static OnSelectionChangedListener selectionListener;
	/**
	 * These values are returned by getSelectionState and passed to onSelectionChanged.
	 */
	public static final int STATE_PARTIAL = 0;
	public static final int STATE_ALL = 1;
	public static final int STATE_NONE = 2;
	boolean allSelected = false;
	boolean editing = false;

	public CompanyConvertSelectAdapter(Context context, int resouceId,
			ArrayList items2) {
		// Every entry must be a JsonCompany, because binding, the selection methods and
		// getSelectionState cast each item to it.
		super(context, resouceId, items2);
	}

	public static void setDataChangeListener(OnSelectionChangedListener listener) {
		selectionListener = listener;
	}

	public interface OnSelectionChangedListener {
		public void onSelectionChanged(int selectionState);
	}

	@Override
	protected void bindItemView(int position, JsonElementTitle item, View v,
			boolean isListUpdateCall) {
		// Relies on the holder that createItemView put in the tag; a view made any other way would
		// have no holder here.
		CompanyItemHolder holder = (CompanyItemHolder) v.getTag();
		holder.bind((JsonCompany) item);
	}

	@Override
	protected View createItemView(int position, JsonElementTitle item, ViewGroup root,
			boolean isListUpdateCall) {
		View result = inflateLayout(root);
		// The holder looks up each child view once, so later binds of this recycled row skip
		// findViewById.
		CompanyItemHolder holder = new CompanyItemHolder(result,
				(JsonCompany) item);
		result.setTag(holder);
		return result;
	}

	@Override
	public String getListName() {
		return "";
	}

	/**
	 * Caches a row's views and the company it shows. company is replaced on every bind, so a click
	 * opens the company the recycled row shows now.
	 */
	class CompanyItemHolder implements OnClickListener {
		// Enclosing adapter, used by ItemCheckChangeListener
		final CompanyConvertSelectAdapter adapter = CompanyConvertSelectAdapter.this;
		TextView nameView;
		CheckBox checkBox;
		TextView descriptionView;
		TextView statusView;
		RelativeLayout backgroundLayout;
		Button listedButton;
		JsonCompany company;

		public CompanyItemHolder(View itemView, JsonCompany item) {
			nameView = (TextView) itemView.findViewById(R.id.tv_name);
			checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
			descriptionView = (TextView) itemView
					.findViewById(R.id.tv_name_description);
			statusView = (TextView) itemView
					.findViewById(R.id.tv_transfer_status);
			listedButton = (Button) itemView.findViewById(R.id.btn_listed);
			backgroundLayout = (RelativeLayout) itemView
					.findViewById(R.id.rl_item_bg);
			company = item;
			itemView.setOnClickListener(this);
		}

		public void bind(JsonCompany item) {
			this.company = item;
			nameView.setText(item.name);
			// A recycled row still carries the listener of the company it showed before; it is
			// dropped so that setting this item's state below changes no other company.
			checkBox.setOnCheckedChangeListener(null);
			// convertFlg 0 is selectable: the checkbox gets the checked style and mirrors
			// item.isSelect. Any other row shows the box unticked and takes no tick.
			checkBox.setEnabled(item.convertFlg == 0);
			if (item.convertFlg == 0) {
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.find_customer_checkbox_checked_style);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				checkBox.setCompoundDrawables(drawable, null, null, null);
				if (item.isSelect) {
					checkBox.setChecked(true);
				} else {
					checkBox.setChecked(false);
				}
				checkBox.setChecked(item.isSelect);
				// The listener is attached only after setChecked, so restoring the saved state
				// does not come back as a user tick.
				checkBox.setOnCheckedChangeListener(new ItemCheckChangeListener(this,item));
			} else {
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.company_can_not_select);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				checkBox.setCompoundDrawables(drawable, null, null, null);
				checkBox.setChecked(false);
			}
			// listed 1 shows the button and any other value hides it, which also clears it on a
			// recycled row.
			if (item.listed == 1) {
				listedButton.setVisibility(View.VISIBLE);
			} else {
				listedButton.setVisibility(View.GONE);
			}
			// The description joins the fund text and the staff count text with "+". Each value
			// fills {replace1} of its own template, and the template is chosen by whether the
			// value equals the not_available label.
			String description = "";
			if (item.fund.equals(LabelUtils.getLabelFromApp(R.string.not_available))) {
				description = LabelUtils.getLabelFromApp(R.string.company_fund_information).replace("{replace1}", item.fund);
			} 
			else {
				description = LabelUtils.getLabelFromApp(R.string.company_fund).replace("{replace1}", item.fund);
			}
			description += "+";
			if (item.count.equals(LabelUtils.getLabelFromApp(R.string.not_available))) {
				description += LabelUtils.getLabelFromApp(R.string.company_people_count_information).replace("{replace1}", item.count);
			} 
			else {
				description += LabelUtils.getLabelFromApp(R.string.company_people_count).replace("{replace1}", item.count);
			}
			descriptionView.setText(description);
			// convertFlg 1, 2 and 3 each grey the row, show their own status label and set the
			// not-selectable icon. Any other value, 0 included, gives a white row with no status
			// and the checkable icon. Every branch sets background and status visibility because a
			// recycled row keeps whatever its last company set.
			if (item.convertFlg == 1) {
				statusView.setVisibility(View.VISIBLE);
				statusView
						.setText(LabelUtils.getLabelFromApp(R.string.transfer_lead_ed));
				backgroundLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.company_can_not_select);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				checkBox.setCompoundDrawables(drawable, null, null, null);
			} else if (item.convertFlg == 3) {
				statusView.setVisibility(View.VISIBLE);
				statusView.setText(LabelUtils.getLabelFromApp(R.string.other_transfer_lead_ed));
				backgroundLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.company_can_not_select);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				checkBox.setCompoundDrawables(drawable, null, null, null);

			} else if (item.convertFlg == 2) {
				statusView.setVisibility(View.VISIBLE);
				statusView
						.setText(LabelUtils.getLabelFromApp(R.string.lead_repeat));
				backgroundLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.company_can_not_select);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				checkBox.setCompoundDrawables(drawable, null, null, null);
			} else {
				backgroundLayout.setBackgroundColor(Color.parseColor("#ffffff"));
				statusView.setVisibility(View.GONE);
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.find_customer_checkbox_checked_style);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				checkBox.setCompoundDrawables(drawable, null, null, null);
			}
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// company_id is turned into a string for CompanyDetail.start, and 112 is passed
			// through unchanged.
			CompanyDetail.start(context, company.company_id + "",
					CompanyDetail.class, 112);
		}

	}

	/**
	 * Selects every convertFlg-0 item.
	 */
	public void selectAll() {
		// Items whose convertFlg is not 0 keep their isSelect as it is.
		for (JsonElementTitle item : items) {
			if (((JsonCompany) item).convertFlg == 0) {
				item.isSelect = true;
			}
		}
		// Rebinding sets each box before attaching its listener, so no onSelectionChanged is sent
		// from here; a caller that needs the state reads getSelectionState.
		notifyDataSetChanged();
	}

	/**
	 * Clears only selectable items.
	 */
	public void deselectAll() {
		for (JsonElementTitle item : items) {
			if (((JsonCompany) item).convertFlg == 0) {
				item.isSelect = false;
			}
		}
		// As in selectAll, the rows are redrawn but the static listener hears nothing.
		notifyDataSetChanged();
	}

	/**
	 * Compares the selected count with items.size() - unselectableCount, counting the unselectable
	 * items now, so ticks made one by one and pages loaded later count too. E.g. 10 items, 3
	 * unselectable and 7 selected give STATE_ALL; 0 selected gives STATE_NONE, also for an empty
	 * list.
	 */
	public int getSelectionState() {
		int size = 0;
		int unselectableCount = 0;
		for (JsonElementTitle item : items) {
			if (item.isSelect) {
				size += 1;
			} else if (((JsonCompany) item).convertFlg != 0) {
				unselectableCount++;
			}
		}
		// For example, 10 items with 3 unselectable and 4 selected: 4 is neither 0 nor 7, so the
		// result is STATE_PARTIAL.
		return size == 0 ? STATE_NONE
				: (size == items.size() - unselectableCount ? STATE_ALL : STATE_PARTIAL);
	}
}
