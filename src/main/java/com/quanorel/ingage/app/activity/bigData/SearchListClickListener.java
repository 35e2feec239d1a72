/*
 * A tap clears focus from the search field, hides the keyboard and hides the overlay.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SearchListClickListener implements OnClickListener {

	final CompanySearchList searchList;

	SearchListClickListener(CompanySearchList searchList) {
		this.searchList = searchList;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		searchList.searchEdit.clearFocus();
		// The keyboard is hidden only if some view still has focus and a window token, but the
		// overlay is hidden in every case.
		if (searchList.getCurrentFocus() != null
				&& searchList.getCurrentFocus().getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) searchList.searchEdit
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchList.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		searchList.llBlack.setVisibility(View.GONE);
	}
}
