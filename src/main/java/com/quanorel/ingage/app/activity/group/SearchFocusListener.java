/*
 * Switches the group screen's search bar between its editing look and its idle look as the search
 * field gains or loses focus, and shows or hides the soft keyboard to match.
 */
package com.quanorel.ingage.app.activity.group;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quanorel.ingage.app.R;

class SearchFocusListener implements View.OnFocusChangeListener {

	final GroupDetail group;

	SearchFocusListener(final GroupDetail group) {
		this.group = group;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {

			group.findViewById(R.id.imageview2).setVisibility(View.VISIBLE);
			group.findViewById(R.id.text).setVisibility(View.GONE);
			group.findViewById(R.id.imageView).setVisibility(View.GONE);
			group.searchText.setHint(R.string.search);

			InputMethodManager imm = (InputMethodManager) group
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// SHOW_FORCED opens the keyboard as soon as the field takes focus.
			imm.showSoftInput(group.searchText, InputMethodManager.SHOW_FORCED);

		} else {

			group.findViewById(R.id.imageview2).setVisibility(View.GONE);
			group.findViewById(R.id.text).setVisibility(View.VISIBLE);
			group.findViewById(R.id.imageView).setVisibility(View.VISIBLE);
			// Losing focus clears both the hint and the text, so a search does not stay in place
			// once the field is left.
			group.searchText.setHint(null);
			group.searchText.setText(null);

			InputMethodManager imm = (InputMethodManager) group
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(group.searchText.getWindowToken(), 0);

		}
	}
}
