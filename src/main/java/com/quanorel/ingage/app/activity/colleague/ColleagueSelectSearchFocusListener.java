/*
 * Handles focus changes on ColleagueSelect's search field. Gaining focus forces the soft keyboard
 * open for searchText. Losing focus restores the hint, sets the grey text color, clears the typed
 * text and hides the keyboard with the field's window token.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class ColleagueSelectSearchFocusListener implements View.OnFocusChangeListener {

    private ColleagueSelect select;

    ColleagueSelectSearchFocusListener(ColleagueSelect colleagueSelect) {
        this.select = colleagueSelect;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            InputMethodManager m = (InputMethodManager) select.getSystemService(ColleagueSelect.INPUT_METHOD_SERVICE);
            m.showSoftInput(select.searchText, InputMethodManager.SHOW_FORCED);
        } else {
            select.searchText.setHint(LabelUtils.getLabelFromApp(R.string.keyword_find));
            select.searchText.setTextColor(Color.parseColor("#c8c8cd"));
            select.searchText.setText(null);
            InputMethodManager imm = (InputMethodManager) select.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The explicit hide is needed because a keyboard opened with SHOW_FORCED stays open
            // until it is closed directly.
            imm.hideSoftInputFromWindow(select.searchText.getWindowToken(), 0);
        }
    }
}
