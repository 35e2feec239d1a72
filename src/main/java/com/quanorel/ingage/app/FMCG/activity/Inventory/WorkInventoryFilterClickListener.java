/*
 * Handles a tap on one option row of the sort and filter panel in WorkInventoryList. The row's
 * Long tag is the new value, and isPrimary picks whether it replaces belongId or sortType. A new
 * value highlights only the tapped row, collapses the panel, updates the header label and arrow,
 * and saves the value to preferences. It then reloads the smart view for belongId, or the first
 * inventory page for sortType. Tapping the current value only collapses the panel and resets the
 * arrow.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class WorkInventoryFilterClickListener implements View.OnClickListener {
	/**
	 * True when this row sets belongId, false when it sets sortType.
	 */
	final boolean		isPrimary;
	final
	WorkInventoryList	list;
	/**
	 * Its tag holds the option's Long value.
	 */
	final LinearLayout	layout;

	WorkInventoryFilterClickListener(WorkInventoryList list, boolean isPrimary, LinearLayout layout) {
		this.list = list;
		this.isPrimary = isPrimary;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Long oldType = isPrimary ? list.belongId : list.sortType;
		Object newType = layout.getTag();
		// A row without a Long tag is ignored, and the panel stays open.
		if (newType == null || !(newType instanceof Long)) {
			return;
		}
		// Long.equals compares values, so tapping the selected row again takes the else branch; a
		// null oldType counts as a change.
		if (!newType.equals(oldType)) {
			// Every child of sortAreaHolder is reset to unselected grey before the tapped view is
			// marked.
			for (int i = 0; i < list.sortAreaHolder.getChildCount(); ++i) {
				list.sortAreaHolder.getChildAt(i).findViewById(R.id.selected).setVisibility(View.GONE);
				((TextView) list.sortAreaHolder.getChildAt(i).findViewById(R.id.content)).setTextColor(Color.parseColor("#FF292F33"));
			}
			v.findViewById(R.id.selected).setVisibility(View.VISIBLE);
			TextView textView = (TextView) v.findViewById(R.id.content);
			textView.setTextColor(list.getResources().getColor(R.color.dialog_text_blue));
			list.collapseSortPanel();
			if (isPrimary) {
				list.typeText.setText(textView.getText().toString().trim());
				list.belongId = (Long) newType;
				list.resetArrow(list.typeArrow, list.typeText, list.typeImage, -2);
				// commit writes synchronously, so the new value is stored before loadSmartView
				// runs.
				list.preferences.edit().putLong(list.belongIdKey, list.belongId).commit();
				list.loadSmartView();
			} else {
				list.sortText.setText(textView.getText().toString().trim());
				list.sortType = (Long) newType;
				list.resetArrow(list.sortArrow, list.sortText, list.sortImage, -1);
				list.preferences.edit().putLong(list.sortTagKey, list.sortType).commit();
				// The old entries are cleared before reloading so rows in the old order do not mix
				// with the new page.
				list.list.clear();
				list.loadInventoryPage(true);
			}
		} else {
			list.collapseSortPanel();
			if (isPrimary) {
				list.resetArrow(list.typeArrow, list.typeText, list.typeImage, -2);
			} else {
				list.resetArrow(list.sortArrow, list.sortText, list.sortImage, -1);
			}
		}
	}
}
