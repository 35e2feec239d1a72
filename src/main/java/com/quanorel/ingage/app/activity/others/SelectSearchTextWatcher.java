/*
 * Filters the loaded SelectSearch data locally on every edit and updates the search views.
 * beforeTextChanged saves the text as it was before the edit into pendingSearchKey.
 * afterTextChanged calls filterData with the new text, hides the not-found message, switches the
 * clear button, prompt and empty-text view, and sets the prompt label.
 */
package com.quanorel.ingage.app.activity.others;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class SelectSearchTextWatcher implements TextWatcher {

    final SelectSearch selectSearch;

    SelectSearchTextWatcher(SelectSearch mSelectSearch) {
        selectSearch = mSelectSearch;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        selectSearch.pendingSearchKey = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        selectSearch.filterData(s.toString());
        selectSearch.noResultWithTextView.setVisibility(View.GONE);

        // Text that trims to empty, such as only spaces, counts as empty: the clear button and
        // search prompt hide and the empty-text view shows, and otherwise the reverse. The prompt
        // label is rebuilt either way from the untrimmed text in quotes, e.g. typing ab yields the
        // search label followed by "ab".
        if (TextUtils.isEmpty(s.toString().trim())) {
            selectSearch.findViewById(R.id.clear).setVisibility(View.GONE);
            selectSearch.searchClickView.setVisibility(View.GONE);
            selectSearch.noResultNoTextView.setVisibility(View.VISIBLE);
        } else {
            selectSearch.findViewById(R.id.clear).setVisibility(View.VISIBLE);
            selectSearch.searchClickView.setVisibility(View.VISIBLE);
            selectSearch.noResultNoTextView.setVisibility(View.GONE);
        }
        ((TextView) selectSearch.searchClickView
                .findViewById(R.id.search_click_text))
                .setText(LabelUtils.getLabelFromApp(R.string.search)
                        + "\"" + s.toString() + "\"");

    }

}
