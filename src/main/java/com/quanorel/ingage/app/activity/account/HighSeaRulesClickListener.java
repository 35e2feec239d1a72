/*
 * Click handler on the account screen that records an analytics event and then shows the account's
 * high-sea rules as a toast.
 */
package com.quanorel.ingage.app.activity.account;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.util.LabelUtils;

/**
 * Referenced classes of package com.quanorel.ingage.app.activity.account:
 * AccountMain
 */
class HighSeaRulesClickListener
        implements View.OnClickListener {

    final AccountMain accountMain;

    HighSeaRulesClickListener(AccountMain accountmain) {
        accountMain = accountmain;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AnalyticsEvents.trackEvent(accountMain, "event_account_main_highsea");
        // Nothing is shown when the rules text is null or empty; the duration 1 is the long toast
        // length.
        if (!TextUtils.isEmpty(accountMain.detail.highSeaRules)) LabelUtils.makeLabelToast(accountMain, accountMain.detail.highSeaRules, 1).show();
    }
}
