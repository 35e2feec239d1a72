/*
 * Builds and toasts a reminder of how long an agent record has gone without follow-up and how long
 * ago it was claimed. The click handler reads recentActivityRecordTime and claimTime from the
 * shared AgentMain and formats each elapsed span as whole days or as hours, filling the {replace1}
 * slot of a string template. It joins the two hints on a newline. The two flags and the JsonItem
 * are fixed at construction and decide which hints appear and which wording the second one uses.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class ActivityHintClickListener implements View.OnClickListener {
    final boolean showActivityHint;
    final boolean showOpportunityHint;
    final JsonItem item;
    final AgentMain agentMain;

    ActivityHintClickListener(AgentMain agentMain, boolean showActivityHint, boolean showOpportunityHint, JsonItem item) {
        this.agentMain = agentMain;
        this.showActivityHint = showActivityHint;
        this.showOpportunityHint = showOpportunityHint;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        long currentTime = System.currentTimeMillis();// 单位毫秒
        //当最近有跟进时间时，则用最近跟进时间与现在时间比对，否则用领取时间与现在比对
        long tmpTime = currentTime - (agentMain.recentActivityRecordTime == 0 ? agentMain.claimTime : agentMain.recentActivityRecordTime);
        StringBuilder hints = new StringBuilder();
        String adayHint = "";
        if (showActivityHint) {
            if (tmpTime / 86400000L >= 1) {// 单位 <1天，小时，>=一天，天
                adayHint = LabelUtils.getTemplateString(agentMain, R.string.no_activity_days).replace("{replace1}",
                        String.valueOf(tmpTime / 86400000L));
            } else {
                // Under one day the count is whole hours plus one, so a started hour counts up: 5
                // h 30 min is 19,800,000 ms, 19,800,000 / 3,600,000 = 5, shown as 6; exactly 5 h
                // also shows 6. From one day on, 2.5 days shows 2.
                adayHint = LabelUtils.getTemplateString(agentMain, R.string.no_activity_hour).replace("{replace1}",
                        String.valueOf(tmpTime % 86400000L / 3600000L + 1));
            }
            hints.append(adayHint);
        }

        // The second hint is measured from the claim time even when a follow-up time exists.
        tmpTime = currentTime - agentMain.claimTime;
        String oddayHint = "";
        if (showOpportunityHint) {
            if ("account.expireTime".equals(item.getEntryPropertyName())) {
                if (tmpTime / 86400000L >= 1) {// 单位 <1天，小时，>=一天，天
                    oddayHint = LabelUtils.getLabelFromApp(R.string.no_opportunity_days_new).replace("{replace1}",
                            String.valueOf(tmpTime / 86400000L));
                } else {
                    oddayHint = LabelUtils.getLabelFromApp(R.string.no_opportunity_days_hour).replace("{replace1}",
                            String.valueOf(tmpTime % 86400000L / 3600000L + 1));
                }
                // The newline goes in only when an activity hint was written, so a lone second
                // hint starts the toast directly.
                hints.append((TextUtils.isEmpty(adayHint) ? "" : "\n") + oddayHint);// 添加换行符
            } else {
                if (tmpTime / 86400000L >= 1) {// 线索
                    oddayHint = LabelUtils.getLabelFromApp(R.string.lead_not_converted_day).replace("{replace1}",
                            String.valueOf(tmpTime / 86400000L));
                } else {
                    oddayHint = LabelUtils.getLabelFromApp(R.string.lead_not_converted_hour).replace("{replace1}",
                            String.valueOf(tmpTime % 86400000L / 3600000L + 1));
                }
                hints.append((TextUtils.isEmpty(adayHint) ? "" : "\n") + oddayHint);// 添加换行符
            }
        }

        // With both flags false the toast shows an empty string.
        LabelUtils.makeLabelToast(agentMain, hints.toString(), Toast.LENGTH_SHORT).show();
    }
}
