/*
 * Switches ColleagueList's search bar between its focused and idle looks, showing the soft
 * keyboard when it gains focus and hiding it when focus is lost.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quanorel.ingage.app.R;

class SearchFocusChangeListener implements View.OnFocusChangeListener{
    final ColleagueList activity;
    SearchFocusChangeListener(ColleagueList activity){
        this.activity=activity;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus gained: swaps which placeholder views are visible, sets the search hint and forces
        // the soft keyboard open for searchText.
        if (hasFocus == true) {
            activity.findViewById(R.id.imageview2).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.text).setVisibility(View.GONE);
            activity.findViewById(R.id.imageView).setVisibility(View.GONE);
            activity.searchText.setHint(R.string.search);
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(activity.searchText, InputMethodManager.SHOW_FORCED);
        } else {
            activity.findViewById(R.id.imageview2).setVisibility(View.GONE);
            activity.findViewById(R.id.text).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.imageView).setVisibility(View.VISIBLE);
            activity.searchText.setHint(null);
            // Losing focus also empties the search text, so any typed filter is discarded; the
            // keyboard is hidden using searchText's window token.
            activity.searchText.setText(null);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.searchText.getWindowToken(), 0); // 隐藏键盘
        }

    }
}
