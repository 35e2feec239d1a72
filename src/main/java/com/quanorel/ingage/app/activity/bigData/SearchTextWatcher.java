/*
 * Shows the search clear button only while the field holds text other than whitespace.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

	final CompanySearchList searchList;

	SearchTextWatcher(CompanySearchList searchList) {
		this.searchList = searchList;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		System.out.println("");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		System.out.println("");
	}

	@Override
	public void afterTextChanged(Editable s) {
		// For example, "  " trims to empty and hides the button. INVISIBLE keeps the button's
		// space, so the layout does not shift.
		if (TextUtils.isEmpty(s.toString().trim())) {
			searchList.clearButton.setVisibility(View.INVISIBLE);
		} else {
			searchList.clearButton.setVisibility(View.VISIBLE);
		}
	}
}
