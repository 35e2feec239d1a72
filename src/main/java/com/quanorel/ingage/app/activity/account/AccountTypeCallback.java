/*
 * Handles the account-type response for the account list and decides how account creation starts.
 * A null response shows a failure toast. A missing type list starts creation with no type, and an
 * empty list shows a no-type toast. A single type starts creation directly, while several types
 * fill the list's upper picker, whose selection goes to AccountTypeSelectListener. The last
 * argument to startAccountCreate is false on the automatic paths and true when the user picks.
 */
package com.quanorel.ingage.app.activity.account;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Referenced classes of package com.quanorel.ingage.app.activity.account:
 * AccountList, AccountTypeSelectListener
 */
class AccountTypeCallback extends ResultHandler {

    final AccountList accountList;

    AccountTypeCallback(AccountList accountlist, Context context) {
        super(context);
        accountList = accountlist;
    }

    @Override
    protected void onSuccess(JsonElement json) {
        // The cast assumes the reply was parsed as JsonMulBusinessType. A null result falls
        // through to the failure toast at the end.
        JsonMulBusinessType jsonmulbusinesstype = (JsonMulBusinessType) json;
        if (jsonmulbusinesstype != null) {
            if (jsonmulbusinesstype.itemTypes != null) {
                if (jsonmulbusinesstype.itemTypes.isEmpty()) LabelUtils.makeResToast(accountList, R.string.no_account_type, 0).show();
                else if (jsonmulbusinesstype.itemTypes.size() == 1)
                    accountList.startAccountCreate(jsonmulbusinesstype.itemTypes.get(0).typeName, jsonmulbusinesstype.itemTypes.get(0).id, false);
                else {
                    // Picker case, e.g. three types: the title is set, old items are cleared, and
                    // three (typeName, id) items are added before the layout is shown. Clearing
                    // first keeps items from an earlier request from piling up.
                    accountList.upperLayout = (IosUperLayout) accountList.findViewById(R.id.ios_uper_layout);
                    TextView ptitle = (TextView) accountList.upperLayout.findViewById(R.id.up_title);
                    ptitle.setText(LabelUtils.getTemplateString(accountList, R.string.please_choose_account_type));
                    accountList.upperLayout.clearItems();
                    accountList.upperLayout.setItemListener(new AccountTypeSelectListener(this));
                    for (int i = 0; i < jsonmulbusinesstype.itemTypes.size(); i++) accountList.upperLayout.addItem(jsonmulbusinesstype.itemTypes.get(i).typeName, jsonmulbusinesstype.itemTypes.get(i).id);

                    accountList.upperLayout.setOrderCancelVisible(true);
                    accountList.upperLayout.setVisibility(View.VISIBLE);
                }
            } else accountList.startAccountCreate(null, 0L, false);
        } else LabelUtils.makeResToast(accountList, R.string.feedback_failed, 0).show();
    }

    @Override
    protected void onErrorHandled() {
    }
}
