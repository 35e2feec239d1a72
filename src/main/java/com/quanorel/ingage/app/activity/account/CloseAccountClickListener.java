/*
 * Click handler for the close-account entry: it records an analytics event, then shows a
 * two-button confirmation dialog built from localized strings. No request is sent here.
 * CloseAccountRequestListener is handed to the dialog and sends the close request when it fires.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

/**
 * Referenced classes of package com.quanorel.ingage.app.activity.account:
 * AccountMain
 */
class CloseAccountClickListener
        implements View.OnClickListener {

    final AccountMain accountMain;

    CloseAccountClickListener(AccountMain accountmain) {
        accountMain = accountmain;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AnalyticsEvents.trackEvent(accountMain, "event_account_more_colse");
        UiHelper.showTwoButtonDialog(accountMain, LabelUtils.getTemplateString(accountMain, R.string.dialog_hint), LabelUtils.getTemplateString(accountMain, R.string.are_you_sure_to_close_the_account), LabelUtils.getTemplateString(accountMain, R.string.confirm), LabelUtils.getTemplateString(accountMain, R.string.cancel), new CloseAccountRequestListener(accountMain));
    }
}
