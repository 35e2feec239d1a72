package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Cancel of the search bar: closes the search layer, clears the query and hides the keyboard, as
 * the back key does.
 */
class CancelSearchClickListener implements View.OnClickListener {
	final ObjectList list;

	CancelSearchClickListener(ObjectList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		list.seekLayout.setVisibility(View.GONE);
		list.searchEdit.setText("");
		InputMethodManager imm = (InputMethodManager) list.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(list.searchEdit.getWindowToken(), 0);
	}
}
