/*
 * Copies each finished edit of the watched text into fullContentView, then asks ShowAllText to
 * recompute its expand state.
 */
package com.quanorel.ingage.app.widget;

import android.text.Editable;

import com.quanorel.ingage.core.util.TextWatchers;

/**
 * 正文改变后同步到全文视图，并重新判断是否需要“显示全部”
 */
class ShowAllTextWatcher extends TextWatchers.AfterChange {
	final ShowAllText showAllText;

	ShowAllTextWatcher(ShowAllText showAllText) {
		this.showAllText = showAllText;
	}

	@Override
	public void afterTextChanged(Editable s) {
		showAllText.fullContentView.setText(s);
		// Runs after the copy so that the expand state is judged on the new text.
		showAllText.updateExpandState();
	}
}
