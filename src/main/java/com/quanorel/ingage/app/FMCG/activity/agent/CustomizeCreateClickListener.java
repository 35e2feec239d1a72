/*
 * Opens the type picker for a customized object chosen from the more menu. The clicked view's tag
 * is its menu position, which maps through AgentMain.idMap, filled by MoreMenuClickListener, to a
 * belong id. That id is matched against the detail's relationBelongs to find its entity types, and
 * AgentMain shows them under the entry's menu label.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentDetail;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesEntityTypesItem;
import com.quanorel.ingage.app.R;

import java.util.ArrayList;

class CustomizeCreateClickListener implements View.OnClickListener {
    CustomizeCreateClickListener(AgentMain agentMain) {
        this.agentMain = agentMain;
    }

    final AgentMain agentMain;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(agentMain, "event_account_more_create_opportunity");
        // 点击自定义创建
        agentMain.bottomDialog.hide();
        int pos = (Integer) v.getTag();
        // idMap keys are positions as strings, hence "" + pos; an unmapped position yields null
        // and unboxing it to long throws.
        long customizeId = agentMain.idMap.get("" + pos);
        ArrayList<JsonCustomizesEntityTypesItem> customizeTypes = null;
        for (int i = 0; i < ((JsonAgentDetail) agentMain.detail).relationBelongs.size(); i++) {
            if (customizeId == ((JsonAgentDetail) agentMain.detail).relationBelongs.get(i).id) {
                customizeTypes = ((JsonAgentDetail) agentMain.detail).relationBelongs.get(i).typesItems;
                break;
            }
        }
        if (customizeTypes != null) {
            // Customized entries are added first in MoreMenuClickListener, so pos is also this
            // entry's index in menuNames; substring(2) drops the label's first two characters.
            agentMain.showCustomizeTypes(agentMain.menuNames.get(pos).substring(2), customizeId, customizeTypes);
        } else {
            // When no relation matches, only a console line is printed and the user sees nothing.
            System.out.println(agentMain.getString(R.string.no_customize_type));
        }

    }
}
