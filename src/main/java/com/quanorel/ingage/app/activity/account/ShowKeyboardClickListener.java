/*
 * Click handler that acts only when the search input is visible. It focuses the input, opens the
 * soft keyboard for it and moves the cursor to the end of its text; hidden or gone inputs are left
 * alone.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Referenced classes of package com.quanorel.ingage.app.activity.account:
 * AccountCreate
 */
class ShowKeyboardClickListener
        implements View.OnClickListener {

    final AccountCreate accountCreate;
    final EditText searchInput;

    ShowKeyboardClickListener(AccountCreate accountcreate, EditText edittext) {
        accountCreate = accountcreate;
        searchInput = edittext;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (searchInput.getVisibility() == View.VISIBLE) {
            // Focus is taken first so that the keyboard request targets this field; the flag 1
            // asks the input method for an implicit show.
            searchInput.requestFocusFromTouch();
            ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(searchInput, 1);
            // The cursor is placed after the last character; for example, the text "abc" puts it
            // at index 3.
            searchInput.setSelection(searchInput.getText().length());
        }
    }
}
