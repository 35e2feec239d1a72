/*
 * Routes a tap on a form row one of three ways. When the preference code is 200 and single
 * selection is allowed, it opens ColleagueSelect for a result. When the code is 200 and multi
 * selection is allowed, it opens ColleagueSelect with the current users passed along. Otherwise it
 * focuses the row's inline edit box and shows the keyboard. Both launches first record the item in
 * owner.editingItem.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;

class ChooseOptionClickListener implements View.OnClickListener {
	final EntityDataHolder owner;
	final boolean allowSelect;
	final JsonItem item;
	final boolean allowMulti;
	final View view;
	
	ChooseOptionClickListener(EntityDataHolder edh, boolean allowSelect2, JsonItem item2, boolean allowMulti2, View recordView) {
		this.owner = edh;
		this.allowSelect = allowSelect2;
		this.item = item2;
		this.allowMulti = allowMulti2;
		this.view = recordView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (owner.separatorView != null) {
			owner.separatorView.setVisibility(View.GONE);
		}
		// Single selection is tested first, so when both flags are set the single-select launch
		// wins.
		if (AppPreferences.getPcCode() == 200 && allowSelect) {
			owner.editingItem = item;
			Intent intent = new Intent(owner.context, ColleagueSelect.class);
			intent.putExtra("list_type", 4);
			((Activity) owner.context).startActivityForResult(intent, 7);
		} else if (AppPreferences.getPcCode() == 200 && allowMulti) {
			owner.editingItem = item;
			Intent ints = new Intent(owner.context, ColleagueSelect.class);
			// An empty user selection is sent as an empty string instead of the list.
			if (owner.users.isEmpty() && owner.users.size() == 0) {
				ints.putExtra("selectingList", "");
			} else {
				ints.putExtra("selectingList", owner.users);
			}
			ints.putExtra("list_type", 2);
			((Activity) owner.context).startActivityForResult(ints, 2);
		} else {
			EditText tempText = (EditText) view.findViewById(R.id.edit_now);
			// Only a visible edit box takes focus and the keyboard; with a hidden one the tap does
			// nothing beyond hiding the separator.
			if (tempText.getVisibility() == View.VISIBLE) {
				tempText.requestFocusFromTouch();
				InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(tempText, InputMethodManager.SHOW_IMPLICIT);
				tempText.setSelection(tempText.getText().length());
			}
		}
	}

}
