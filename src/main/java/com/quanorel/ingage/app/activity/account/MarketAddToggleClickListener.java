/*
 * Toggles the market-add screen's side menu: it shows the menu when hidden and hides it when
 * shown. It does nothing when the screen has no menuActivity.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MarketAddToggleClickListener implements View.OnClickListener {

    final AccountMarketAdd marketAdd;

    MarketAddToggleClickListener(AccountMarketAdd mrketAdd) {

        this.marketAdd = mrketAdd;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (marketAdd.menuActivity != null) {
            if (!marketAdd.menuActivity.isMenuShown()) {
                marketAdd.menuActivity.showMenu();
            } else {
                marketAdd.menuActivity.hideMenu();
            }
        }
    }
}
