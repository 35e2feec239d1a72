/*
 * Opens the soft keyboard when the picker's search box gains focus; when it loses focus, the box
 * is reset to its hint, grey text and empty content before the keyboard is hidden.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class SearchFocusListener implements View.OnFocusChangeListener {

    final ColleagueForSelect select;

    SearchFocusListener(ColleagueForSelect select) {
        this.select = select;
    }

    @Override
    public void onFocusChange(View arg0, boolean hasFocus) {
        if (hasFocus) {
            // getSystemService with the input_method name returns the InputMethodManager, hence
            // the cast.
            InputMethodManager inputMan = (InputMethodManager) select
                    .getSystemService("input_method");
            inputMan.showSoftInput(select.searchEditText, 2);
        } else {
            select.searchEditText.setHint(LabelUtils.getLabelFromApp(R.string.keyword_find));
            select.searchEditText.setTextColor(Color.parseColor("#c8c8cd"));
            select.searchEditText.setText(null);
            InputMethodManager inputMan = (InputMethodManager) select
                    .getSystemService("input_method");
            // Hiding needs the search box's window token, not the view itself.
            inputMan.hideSoftInputFromWindow(select.searchEditText.getWindowToken(), 0);
        }
    }
}
