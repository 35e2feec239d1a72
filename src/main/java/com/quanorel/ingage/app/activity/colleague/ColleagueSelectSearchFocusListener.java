package com.quanorel.ingage.app.activity.colleague;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class ColleagueSelectSearchFocusListener implements View.OnFocusChangeListener {

    private ColleagueSelect ne;

    ColleagueSelectSearchFocusListener(ColleagueSelect colleagueSelect) {
        this.ne = colleagueSelect;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus forces the soft keyboard open.
        if (hasFocus) {
            InputMethodManager m = (InputMethodManager) ne.getSystemService(ColleagueSelect.INPUT_METHOD_SERVICE);
            m.showSoftInput(ne.searchText, InputMethodManager.SHOW_FORCED);
        } else {
            // Losing focus resets the box: the hint comes back, the text turns grey and is
            // cleared, and then the keyboard is hidden.
            ne.searchText.setHint(LabelUtils.getLabelFromApp(R.string.keyword_find));
            ne.searchText.setTextColor(Color.parseColor("#c8c8cd"));
            ne.searchText.setText(null);
            InputMethodManager imm = (InputMethodManager) ne.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ne.searchText.getWindowToken(), 0);
        }
    }
}
