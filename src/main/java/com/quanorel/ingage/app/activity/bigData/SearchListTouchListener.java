/*
 * On any touch, clears focus from the search field and hides the keyboard and overlay. It returns
 * true, so every touch is consumed and the view gets no further click or scroll handling.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SearchListTouchListener implements OnTouchListener {

	final CompanySearchList searchList;

	SearchListTouchListener(CompanySearchList searchList) {
		this.searchList = searchList;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		searchList.searchEdit.clearFocus();
		// Unlike SearchListClickListener, the overlay is hidden only inside this check, when a
		// focused view with a window token remains.
		if (searchList.getCurrentFocus() != null
				&& searchList.getCurrentFocus().getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) searchList.searchEdit
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchList.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			searchList.llBlack.setVisibility(View.GONE);
		}
		return true;
	}
}
