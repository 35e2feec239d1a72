/*
 * Switches the card list screen between browsing and search mode when the search field gains or
 * loses focus. On focus it hides the header and bottom bar, shows the cancel control, the search
 * hint and the keyboard, and shows the empty view only while the search text is empty. On losing
 * focus it restores the browse layout, clears the search text and hides the keyboard. It also
 * hands the adapter the full cardItems list again, so earlier search results disappear.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorel.ingage.app.R;

class BusinessCardListSearchFocusListener implements View.OnFocusChangeListener{
	final BusinessCardList list;
	
	BusinessCardListSearchFocusListener(BusinessCardList list){
		this.list = list;
	}
	@Override
	public void onFocusChange(View view, boolean focus) {
		if (focus) {
			list.findViewById(R.id.imageview2).setVisibility(View.VISIBLE);
			list.findViewById(R.id.text).setVisibility(View.GONE);
			list.findViewById(R.id.imageView).setVisibility(View.GONE);
			list.searchEdit.setHint(R.string.search);
			 list.headerLayout.setVisibility(View.GONE);
			list.findViewById(R.id.search_cancel).setVisibility(View.VISIBLE);
			TextView search_keyword = (TextView) (list.findViewById(R.id.search_text));
			search_keyword.setHint(R.string.search);
			list.findViewById(R.id.text).setVisibility(View.GONE);
			list.findViewById(R.id.imageView).setVisibility(View.GONE);
			list.findViewById(R.id.imageview2).setVisibility(View.VISIBLE);
			
			list.bottomLayout.setVisibility(View.GONE);
			EditText searchKeywordEdit = (EditText) list.findViewById(R.id.search_text);
			// The header was hidden a few lines above, so this check passes and the empty view
			// appears whenever no keyword has been typed yet.
			if(TextUtils.isEmpty(searchKeywordEdit.getText().toString())){
				if(list.headerLayout.getVisibility() == View.GONE){
					list.emptyView.setVisibility(View.VISIBLE);
				}
			}else{
				list.emptyView.setVisibility(View.GONE);
			}
			InputMethodManager imm = (InputMethodManager) (list.findViewById(R.id.search_text)).getContext()
			.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(
			  list.findViewById(R.id.search_text), 0);
		} else {
			list.bottomLayout.setVisibility(View.VISIBLE);
			list.findViewById(R.id.imageview2).setVisibility(View.GONE);
			list.findViewById(R.id.text).setVisibility(View.VISIBLE);
			list.findViewById(R.id.imageView).setVisibility(View.VISIBLE);
			list.clearButton.setVisibility(View.GONE);
			list.searchEdit.setHint(null);
			// Clearing the text here means the next focus starts from an empty search, which then
			// shows the empty view.
			list.searchEdit.setText(null);
			list.headerLayout.setVisibility(View.VISIBLE);
			list.findViewById(R.id.search_cancel).setVisibility(View.GONE);
			list.emptyView.setVisibility(View.GONE);
			list.cardAdapter.setItems(list.cardItems);
			InputMethodManager imm = (InputMethodManager)list.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(list.findViewById(R.id.search_cancel).getWindowToken(),0);
		}
	}

}
