/*
 * Runs a keyword search from the CompanyList search box when the keyboard's search action fires.
 * It drops focus, hides the overlay and keyboard, then searches with the trimmed text or asks for
 * a keyword if none is left.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.R;

class SearchEditorActionListener
		implements TextView.OnEditorActionListener {
	final CompanyList outer;

	SearchEditorActionListener(CompanyList outer) {
		this.outer = outer;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean flag = false;
		// Other actions return false and keep their default
		// handling.
		if  (actionId == EditorInfo.IME_ACTION_SEARCH) {
			outer.searchEdit.clearFocus();
			// The overlay is hidden unconditionally, unlike the keyboard, which needs a focused
			// window token.
			outer.blackLayout.setVisibility(View.GONE);
			if (outer.getCurrentFocus() != null && outer.getCurrentFocus().getWindowToken() != null) {
				InputMethodManager imm = (InputMethodManager) outer.searchEdit
						.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(outer.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			// Trimming means input made only of spaces counts as empty and brings the prompt
			// instead of a search.
			outer.keyword = outer.searchEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(outer.keyword)) {
				// Clears the previous results before searchCompanies(true) starts the new query.
				outer.companies.clear();
				outer.searchCompanies(true);
			} else {
				Toast.makeText(outer, outer.getString(R.string.please_input_key_word), Toast.LENGTH_LONG).show();
			}
			// The search action is consumed even when the keyword is empty.
			flag = true;
		}
		return flag;
	}
}
