/*
 * Builds the account screen's "more" menu each time it is opened. Three shared collections,
 * menuNames, menuListeners and idMap, are cleared, refilled and then handed to loadingDialog.
 * Names and listeners are always appended in pairs, so entry n of one belongs to entry n of the
 * other. Custom related objects the user can create come first, followed by fixed actions shown
 * according to the account's permissions and approval state.
 */
package com.quanorel.ingage.app.activity.account;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.ArrayList;

class MoreMenuClickListener implements View.OnClickListener {

    final AccountMain account;

    MoreMenuClickListener(AccountMain account) {

        this.account = account;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // All three are cleared together; if any were left out, entries would pile up on every
        // open.
        account.menuNames.clear();
        account.menuListeners.clear();
        account.idMap.clear();
        // j counts only creatable items, so idMap keys stay consecutive. For belong ids 11, 12 and
        // 13 where only 11 and 13 pass canCreate, idMap becomes {"0": 11, "1": 13}.
        int j = 0;
        ArrayList<JsonCustomizesItem> items = ((JsonAccountDetail) account.detail).customizesItems;
        for (int i = 0; i < items.size(); i++) {
            if (JsonMenuItem.canCreate(items.get(i).belongId + "")) {
                account.idMap.put("" + j, items.get(i).belongId);
                // The label comes from a template whose "{replace1}" marker is replaced with the
                // custom object's name.
                account.menuNames.add(LabelUtils.getTemplateString(account, R.string.entity_add_customize)
                        .replace("{replace1}", items.get(i).name));
                account.menuListeners.add(account.customizeListener);
                j++;
            }
        }
        if (account.isFollowing) {
            account.menuNames.add(LabelUtils.getTemplateString(account, R.string.profile_not_follow));
            account.menuListeners.add(account.followListener);
        }
        // The revoke label has submitBtnName appended when that name is not empty.
        if (account.detail.canCancelApproval) {
            account.menuNames.add(LabelUtils.getLabelFromApp(R.string.revoke) +
                    (TextUtils.isEmpty(account.detail.submitBtnName) ? "" : account.detail.submitBtnName));
            account.menuListeners.add(account.revokeListener);
        }
        if (account.detail.canApplyDelay != 0 && JsonMenuItem.canModify("account", account.detail)) {
            account.menuNames.add(LabelUtils.getTemplateString(account, R.string.apply_adjournment));
            account.menuListeners.add(account.submitListener);
        }
        // Transfer is hidden while approvalStatus is 1. Release to the pool below follows the same
        // rule and also needs the modify check.
        if (account.canTransfer && account.detail.approvalStatus != 1) {
            account.menuNames.add(LabelUtils.getTemplateString(account, R.string.transfer_to_other));
            account.menuListeners.add(account.transferListener);
        }

        if (account.canClose && JsonMenuItem.canModify("account", account.detail)) {
            account.menuNames.add(LabelUtils.getTemplateString(account, R.string.close_the_account_new));
            account.menuListeners.add(account.closeAccountListener);
        }

        if (account.canRelease && JsonMenuItem.canModify("account", account.detail) && account.detail.approvalStatus != 1) {
            account.menuNames.add(LabelUtils.getTemplateString(account, R.string.back_to_account_high_sea_pool_new));
            // Unlike the other entries, this one gets a new listener on every open.
            account.menuListeners.add(new ReleaseReasonClickListener(account));
        }

        if (account.canDelete) {
            account.menuNames.add(LabelUtils.getTemplateString(account, R.string.delete_the_account));
            account.menuListeners.add(account.deleteListener);
        }

        if (account.detail.canRelieve) {
            account.menuNames.add(LabelUtils.getTemplateString(account, R.string.relieve_approval));
            account.menuListeners.add(account.relieveFlowListener);
        }

        account.loadingDialog.appendItems(account.menuNames, account.menuListeners);
    }
}
