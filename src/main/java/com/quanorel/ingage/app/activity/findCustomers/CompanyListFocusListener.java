/*
 * Shows the dim blackLayout of the owning CompanyList while the watched view holds focus. When
 * focus leaves, blackLayout is set to GONE, so it is removed from layout.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import android.view.View;

class CompanyListFocusListener implements View.OnFocusChangeListener {
    final CompanyList companyList;

    CompanyListFocusListener(CompanyList companylist) {
        companyList = companylist;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            companyList.blackLayout.setVisibility(View.VISIBLE);
        } else {
            companyList.blackLayout.setVisibility(View.GONE);
        }
    }

}
