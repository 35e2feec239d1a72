/*
 * Ties the soft keyboard to the focus of GroupList's search box, using the activity's
 * InputMethodManager.
 */
package com.quanorel.ingage.app.activity.group;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The keyboard follows the focus of GroupList's search box.
 */
class GroupListFocusListener implements View.OnFocusChangeListener {
	final GroupList list;

	GroupListFocusListener(GroupList list) {
		this.list = list;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		InputMethodManager imm = (InputMethodManager) list.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (hasFocus) {
			// SHOW_IMPLICIT only requests the keyboard, so the system may decline to show it.
			imm.showSoftInput(list.searchText, InputMethodManager.SHOW_IMPLICIT);
		} else {
			// Hiding goes through the search box's window token. Flag 0 adds no extra hide
			// conditions.
			imm.hideSoftInputFromWindow(list.searchText.getWindowToken(), 0);
		}
	}
}
