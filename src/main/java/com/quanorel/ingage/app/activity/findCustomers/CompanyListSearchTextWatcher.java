/*
 * Keeps CompanyList.clearButton in step with the search field's text. Only afterTextChanged
 * changes anything.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class CompanyListSearchTextWatcher implements TextWatcher {
    final CompanyList companyList;

    CompanyListSearchTextWatcher(CompanyList companylist) {
        companyList = companylist;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        System.out.println("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        System.out.println("");
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes text of only spaces count as empty, so "  " hides the button. INVISIBLE
        // keeps the button's layout space, so the field does not shift when it appears.
        if (TextUtils.isEmpty(s.toString().trim())) {
            companyList.clearButton.setVisibility(View.INVISIBLE);
        } else {
            companyList.clearButton.setVisibility(View.VISIBLE);
        }
    }

}
