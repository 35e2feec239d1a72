/*
 * Shows inventory lines, each with unit price, quantity and subtotal rows, and lets the user edit
 * price and quantity or delete a line. Each row view carries an ItemViewHolder whose constructor
 * attaches two text watchers that keep the item's subtotal in step with the edited boxes; bindItem
 * copies the item into the views and chooses plain text or edit boxes from the readOnly flag. The
 * locked flag fixes the row height and blocks deletion. The list given to the constructor is also
 * kept as items10, which the delete listener removes from.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonInventoryItem;
import com.quanorel.ingage.app.FMCG.activity.Inventory.InventoryList;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.adapter.ListStateAdapter;

import java.util.ArrayList;

public class InventoryAdapter extends ListStateAdapter<JsonInventoryItem> {

	/**
	 * Holds the list given to the constructor; ConfirmDeleteListener reads its size and removes
	 * items from it.
	 */
	ArrayList<JsonInventoryItem> items10 = new ArrayList<JsonInventoryItem>();
	/**
	 * Starts true, so rows show plain text until setReadOnly(false) is called and the rows are
	 * bound again.
	 */
	boolean readOnly = true;
	/**
	 * When true, bindItem gives rows the fixed itemHeight with zero margins, and the delete button
	 * does nothing.
	 */
	boolean locked = false;
	/**
	 * Row height in pixels from the dp_70 dimension, truncated to an int and used only for locked
	 * rows.
	 */
	int itemHeight;

	public InventoryAdapter(Context context, int layoutId,
			ArrayList items) {
		super(context, layoutId, items);
		this.items10 = items;
		itemHeight = (int) context.getResources().getDimension(
				R.dimen.dp_70);
		setState(2);
	}

	@Override
	protected void bindItemView(int position, JsonInventoryItem itemData,
			View convertView, boolean isSelected) {
		ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
		holder.bindItem(position, itemData);
	}

	@Override
	protected View createItemView(int parentWidthSpec, JsonInventoryItem itemData,
			ViewGroup parent, boolean isSelected) {
		View newView = inflateLayout(parent);
		ItemViewHolder holder = new ItemViewHolder(newView, itemData);
		newView.setTag(holder);
		return newView;
	}

	@Override
	public String getListName() {
		return null;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
	
	public boolean isReadOnly(){
		return readOnly;
	}
	
	public void setLocked(boolean locked){
		this.locked = locked;
	}
	
	public boolean isLocked(){
		return locked;
	}

	/**
	 * Holds one row's views and its current item, and handles clicks on that row's delete button.
	 */
	protected class ItemViewHolder implements View.OnClickListener {

		// enclosing adapter, read by the delete listeners
		final InventoryAdapter adapter = InventoryAdapter.this;
		public View rootView;
		JsonInventoryItem item;
		TextView nameText;
		LinearLayout firstRow;
		LinearLayout secondRow;
		LinearLayout thirdRow;
		LinearLayout itemHolder;
		Button deleteButton;
		TextView firstSelect;
		TextView secondSelect;
		
		TextView thirdSelect;
		EditText firstNumber;
		EditText secondNumber;
		TextView firstTitle;
		TextView secondTitle;
		TextView thirdTitle;
		/**
		 * Last subtotal string computed by either watcher.
		 */
		String subtotal;

		public ItemViewHolder(View view, JsonInventoryItem itemData) {
			rootView = view;
			this.item = itemData;
			nameText = (TextView) view.findViewById(R.id.product_item_name);
			firstRow = (LinearLayout) view.findViewById(R.id.first_text);
			secondRow = (LinearLayout) view.findViewById(R.id.second_text);
			thirdRow = (LinearLayout) view.findViewById(R.id.three_text);
			itemHolder = (LinearLayout) view.findViewById(R.id.item_holder);
			firstSelect = (TextView) firstRow
					.findViewById(R.id.product_select);
			firstTitle = (TextView) firstRow
					.findViewById(R.id.product_item_title);
			firstNumber = (EditText) firstRow.findViewById(R.id.product_number);
			secondSelect = (TextView) secondRow
					.findViewById(R.id.product_select);
			secondTitle = (TextView) secondRow
					.findViewById(R.id.product_item_title);
			secondNumber = (EditText) secondRow
					.findViewById(R.id.product_number);
			thirdSelect = (TextView) thirdRow
					.findViewById(R.id.product_select);
			thirdTitle = (TextView) thirdRow
					.findViewById(R.id.product_item_title);
			firstTitle.setText(LabelUtils.getLabelFromApp(R.string.unit_price));
			secondTitle.setText(LabelUtils
					.getLabelFromApp(R.string.product_amount));
			thirdTitle.setText(LabelUtils
					.getLabelFromApp(R.string.subtotal));
			firstRow.findViewById(R.id.product_camera).setVisibility(
					View.GONE);
			secondRow.findViewById(R.id.product_camera).setVisibility(
					View.GONE);
			thirdRow.findViewById(R.id.product_camera).setVisibility(
					View.GONE);
			firstSelect.setVisibility(View.VISIBLE);
			secondSelect.setVisibility(View.VISIBLE);
			thirdSelect.setVisibility(View.VISIBLE);
			deleteButton = (Button) view.findViewById(R.id.del_btn);
			deleteButton.setOnClickListener(this);
			deleteButton.setEnabled(false);
			
			// The price box accepts decimal digits, while the quantity box below accepts whole
			// numbers only.
			firstNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			// Watchers are added once per row view and stay through reuse; they read holder.item
			// when an edit happens, so they act on whichever item was bound last.
			firstNumber.addTextChangedListener(new UnitPriceTextWatcher(this,InventoryAdapter.this));
			secondNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
			secondNumber.addTextChangedListener(new AmountTextWatcher(this,InventoryAdapter.this));
		}

		public void bindItem(int position, JsonInventoryItem itemData) {
			item = itemData;
			// Locked rows get the fixed height with no margins; unlocked rows keep whatever layout
			// params the view already has.
			if (locked) {
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight);
				layoutParams.setMargins(0, 0, 0, 0);
				itemHolder.setLayoutParams(layoutParams);
			}
			nameText.setText(item.name);
			if (!"0".equals(item.productPrice)) {
				firstSelect.setText(item.productPrice);
				// Setting the box fires UnitPriceTextWatcher, but the text equals
				// item.productPrice, so the watcher skips it and the item is not flagged.
				firstNumber.setText(item.productPrice);
			} else {
				firstSelect.setText(item.productPrice);
				firstNumber.setText(item.productPrice);
			}
			if (!"0".equals(item.productNumber)) {
				secondSelect.setText(item.productNumber+"");
				secondNumber.setText(item.productNumber+"");
			} else {
				secondSelect.setText(item.productNumber+"");
				secondNumber.setText(item.productNumber+"");
			}
			thirdSelect.setText(item.amountTotal);
			thirdSelect.setVisibility(View.VISIBLE);
			firstNumber.setVisibility(View.VISIBLE);
			secondNumber.setVisibility(View.VISIBLE);
			// Read-only mode shows price and quantity as text and hides the edit boxes; edit mode
			// does the reverse. The subtotal is always plain text.
			if (readOnly) {
				firstSelect.setVisibility(View.VISIBLE);
				secondSelect.setVisibility(View.VISIBLE);
				firstNumber.setVisibility(View.GONE);
				secondNumber.setVisibility(View.GONE);
			} else {
				firstSelect.setVisibility(View.GONE);
				secondSelect.setVisibility(View.GONE);
				firstNumber.setVisibility(View.VISIBLE);
				secondNumber.setVisibility(View.VISIBLE);
			}

		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			switch (v.getId()) {
			case R.id.del_btn:
				// Locked rows ignore the delete button. In VisitMain, a confirm dialog with the
				// item's name in place of {replace1} carries the two delete listeners; in
				// InventoryList, the activity handles the delete; any other context does nothing.
				if (!locked) {
					if (context instanceof VisitMain) {
						Dialog dialog = UiHelper
								.showTwoButtonCallbackDialog(context,
										LabelUtils
												.getTemplateString(context, R.string.dialog_hint),
										LabelUtils.getTemplateString(context,
												R.string.fmcg_del_stock_alter)
												.replace("{replace1}",
														item.name),
										LabelUtils
												.getTemplateString(context, R.string.cancel),
										LabelUtils.getTemplateString(context,
												R.string.confirm),
										new ConfirmDeleteListener(this),
										new CancelDeleteListener(this));
						dialog.show();
					}else if(context instanceof InventoryList){
						((InventoryList)context).confirmDeleteItem(item);
					}
				}
				break;
			}
		}
	}
}
