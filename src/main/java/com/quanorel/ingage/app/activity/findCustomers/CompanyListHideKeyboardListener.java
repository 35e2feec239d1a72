/*
 * Handles a tap that ends search input on CompanyList. It clears focus from searchEdit, hides the
 * soft keyboard when a focused view still has a window, and hides blackLayout, undoing what
 * CompanyListFocusListener shows.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CompanyListHideKeyboardListener implements View.OnClickListener {
    final CompanyList companyList;

    CompanyListHideKeyboardListener(CompanyList companylist) {
        companyList = companylist;
    }

    @Override
    public void onClick(View v) {
        // Reports the click to NBSEventTrace before any handling.
        NBSEventTrace.onClickEvent(v);
        companyList.searchEdit.clearFocus();

        View focus = companyList.getCurrentFocus();
        // getCurrentFocus may be null, and a detached view has no window token; either case skips
        // the keyboard call, but blackLayout is still hidden below.
        if (focus != null && focus.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) companyList.searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        companyList.blackLayout.setVisibility(View.GONE);
    }
}
