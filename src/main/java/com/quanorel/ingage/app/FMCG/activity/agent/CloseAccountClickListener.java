/*
 * Asks whether to close the account through a confirm/cancel dialog built from label templates,
 * after logging an analytics event.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

/**
 * Holds only AgentMain, which supplies the dialog context, the label templates and the confirm
 * listener.
 */
class CloseAccountClickListener implements View.OnClickListener {
    CloseAccountClickListener(AgentMain agentMain) {
        this.agentMain = agentMain;
    }

    final AgentMain agentMain;

    /**
     * Every click logs the event before the dialog appears, so cancelled attempts are counted too.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(agentMain, "event_account_more_colse");
        // This only asks for confirmation. The close action itself is left to CloseAccountConfirmListener, the
        // listener handed to the dialog.
        UiHelper.showTwoButtonDialog(agentMain, LabelUtils.getTemplateString(agentMain, R.string.dialog_hint),
                LabelUtils.getTemplateString(agentMain, R.string.are_you_sure_to_close_the_account),
                LabelUtils.getTemplateString(agentMain, R.string.confirm), LabelUtils.getTemplateString(agentMain, R.string.cancel), agentMain.closeAccountConfirmListener);
    }
}
