/*
 * Focus listener for ContactSelect's search box. Gaining focus forces the soft keyboard up. Losing
 * focus resets the hint, sets a grey text colour, clears the text and then hides the keyboard.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class SearchFocusListener implements View.OnFocusChangeListener {
    final ContactSelect contactSelect;

    SearchFocusListener(ContactSelect contactSelect) {
        this.contactSelect = contactSelect;
    }

    @Override
    public void onFocusChange(View arg0, boolean hasFocus) {
        if (hasFocus) {// 得到焦点
            ((InputMethodManager) contactSelect.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(contactSelect.searchEdit,
                    InputMethodManager.SHOW_FORCED);
        } else {// 失去焦点
            contactSelect.searchEdit.setHint(LabelUtils.getLabelFromApp(R.string.keyword_find));
            // Gray text colour applied once the box loses focus.
            contactSelect.searchEdit.setTextColor(Color.parseColor("#c8c8cd"));
            // Clearing the text on focus loss means a typed search does not survive leaving the
            // box.
            contactSelect.searchEdit.setText(null);
            ((InputMethodManager) contactSelect.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    contactSelect.searchEdit.getWindowToken(), 0);
        }
    }
}
