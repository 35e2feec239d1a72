/*
 * Rebuilds the TerMinalMain menu entries on each click and appends them to loadingDialog.
 * menuNames and menuListeners are filled as parallel lists, and idMap maps each custom entry's
 * position to its belong id. Custom add entries come first, one for each customize item the user
 * may create, followed by unfollow, transfer and delete entries as the screen's flags allow.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDetail;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.ArrayList;

class MoreMenuBuildClickListener implements View.OnClickListener {

    final TerMinalMain main;

    MoreMenuBuildClickListener(TerMinalMain _activity) {
        main = _activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // All three shared collections are cleared first, so entries from an earlier click are not
        // repeated.
        main.menuNames.clear();
        main.menuListeners.clear();
        main.idMap.clear();
        JsonTerminalDetail tmlDetail = (JsonTerminalDetail) main.detail;

        ArrayList<JsonCustomizesItem> customize = tmlDetail.customizes;
        // flag counts only the custom entries actually added, so idMap keys match positions in
        // menuNames. For example, if items 0 and 2 qualify, key "0" maps to item 0 and key "1"
        // maps to item 2.
        int flag = 0;
        for (int i = 0; i < customize.size(); i++) {
            if (JsonMenuItem.canCreate(customize.get(i).belongId + "")) {
                main.idMap.put(flag + "", customize.get(i).belongId);
                flag++;
                main.menuNames.add(LabelUtils.getTemplateString(main, R.string.entity_add_customize).replace("{replace1}", customize.get(i).name));
                main.menuListeners.add(main.addCustomizeListener);
            }
        }


        if (main.followed) {
            main.menuNames.add(LabelUtils.getTemplateString(main, R.string.profile_not_follow));
            main.menuListeners.add(main.unfollowListener);
        }
        if (main.transferable) {
            main.menuNames.add(LabelUtils.getTemplateString(main, R.string.transfer_to_other));
            main.menuListeners.add(main.transferListener);
        }

        if (main.deletable) {
            main.menuNames.add(LabelUtils.getTemplateString(main, R.string.delete_the_terminal));
            main.menuListeners.add(main.deleteListener);
        }

        main.loadingDialog.appendItems(main.menuNames, main.menuListeners);
    }
}
