/*
 * Rebuilds AgentMain's more menu on each click and hands it to loadingDialog. It refills three
 * shared structures in step. menuNames and menuListeners are parallel lists, where the label at
 * index i goes with the listener at index i. idMap maps each customized entry's position to its
 * belong id for CustomizeCreateClickListener. Customized entries come first, then unfollow,
 * transfer and delete entries as AgentMain's permission flags allow.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentDetail;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.ArrayList;

class MoreMenuClickListener implements View.OnClickListener {
    MoreMenuClickListener(AgentMain agentMain) {
        this.agentMain = agentMain;
    }

    final AgentMain agentMain;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // All three are cleared together so positions from an earlier opening cannot point at
        // stale ids or listeners.
        agentMain.menuNames.clear();
        agentMain.menuListeners.clear();
        agentMain.idMap.clear();
        ArrayList<JsonCustomizesItem> customizes = ((JsonAgentDetail) agentMain.detail).customizes;
        int pos = 0;
        // 添加自定义
        for (int i = 0; i < customizes.size(); i++) {
            if (JsonMenuItem.canCreate("" + customizes.get(i).belongId)) {
                // pos advances only for entries passing canCreate, so it equals the entry's index
                // in menuNames: if customizes 0 and 2 pass, they get keys "0" and "1".
                agentMain.idMap.put("" + pos++, customizes.get(i).belongId);
                agentMain.menuNames.add(LabelUtils.getTemplateString(agentMain, R.string.entity_add_customize).replace("{replace1}",
                        customizes.get(i).name));
                // Every customized entry shares one listener, which tells entries apart by the
                // position key above.
                agentMain.menuListeners.add(agentMain.customizeCreateClickListener);
            }
        }
        if (agentMain.canUnfollow) {
            agentMain.menuNames.add(LabelUtils.getTemplateString(agentMain, R.string.profile_not_follow));
            agentMain.menuListeners.add(agentMain.followClickListener);
        }
        if (agentMain.canTransfer) {
            agentMain.menuNames.add(LabelUtils.getTemplateString(agentMain, R.string.transfer_to_other));
            agentMain.menuListeners.add(agentMain.colleagueSelectListener);
        }
        // 删除代理商
        if (agentMain.canDelete) {
            agentMain.menuNames.add(LabelUtils.getTemplateString(agentMain, R.string.delete_the_agent));
            agentMain.menuListeners.add(agentMain.deleteAgentClickListener);
        }
        agentMain.loadingDialog.appendItems(agentMain.menuNames, agentMain.menuListeners);
    }
}
