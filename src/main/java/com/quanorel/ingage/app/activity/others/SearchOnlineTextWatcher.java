/*
 * Runs the SearchOnline search on every edit and shows the clear button only while the field has
 * text. beforeTextChanged saves the text as it was before the edit into filterKey, and
 * afterTextChanged passes the new text to runSearch; onTextChanged does nothing.
 */
package com.quanorel.ingage.app.activity.others;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quanorel.ingage.app.R;

class SearchOnlineTextWatcher implements TextWatcher {

    final SearchOnline searchOnline;

    SearchOnlineTextWatcher(SearchOnline mSearchOnline) {
        searchOnline = mSearchOnline;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        searchOnline.filterKey = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        searchOnline.runSearch(s.toString());

        if (!TextUtils.isEmpty(s)) {
            searchOnline.findViewById(R.id.clear).setVisibility(View.VISIBLE);
        } else {
            searchOnline.findViewById(R.id.clear).setVisibility(View.GONE);
        }
    }

}
