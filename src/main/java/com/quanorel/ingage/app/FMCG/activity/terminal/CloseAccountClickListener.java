package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

/**
 * Only asks for confirmation; the close runs from new AccountCloseListener(main), which is handed to
 * the dialog. Unlike the other menu listeners, it leaves moreMenu open.
 */
class CloseAccountClickListener implements View.OnClickListener {

    final TerMinalMain main;

    CloseAccountClickListener(TerMinalMain _activity) {
        main = _activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AnalyticsEvents.trackEvent(main, "event_account_more_colse");
        UiHelper.showTwoButtonDialog(main, LabelUtils.getTemplateString(main, R.string.dialog_hint),
                LabelUtils.getTemplateString(main, R.string.are_you_sure_to_close_the_account),
                LabelUtils.getTemplateString(main, R.string.confirm), LabelUtils.getTemplateString(main, R.string.cancel), new AccountCloseListener(main));
    }
}
