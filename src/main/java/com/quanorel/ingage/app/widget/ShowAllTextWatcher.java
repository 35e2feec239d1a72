package com.quanorel.ingage.app.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 正文改变后同步到全文视图，并重新判断是否需要“显示全部”
 */
class ShowAllTextWatcher implements TextWatcher {
	final ShowAllText showAllText;

	ShowAllTextWatcher(ShowAllText showAllText) {
		this.showAllText = showAllText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		showAllText.fullContentView.setText(s);
		showAllText.updateExpandState();
	}
}
