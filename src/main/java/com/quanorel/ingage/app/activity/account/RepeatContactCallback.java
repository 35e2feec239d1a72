/*
 * Handles the reply to the duplicate-contact check on the account create screen by updating an
 * icon. With status "0", a non-empty account list is stored on the create screen and the icon
 * marks that duplicates were found. A null or empty list shows the no-duplicate icon instead.
 * Other codes are looked up as string resource names and shown as a short toast, and a null reply
 * changes nothing.
 */
package com.quanorel.ingage.app.activity.account;

import android.content.Context;
import android.widget.ImageView;

import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Referenced classes of package com.quanorel.ingage.app.activity.account:
 * AccountCreate
 */
class RepeatContactCallback extends ResultHandler {
    final ImageView contactIcon;
    final AccountCreate accountCreate;

    RepeatContactCallback(AccountCreate account, Context context, ImageView imageview) {
        super(context);
        accountCreate = account;
        contactIcon = imageview;
    }


    @Override
    protected void onSuccess(JsonElement json) {
        JsonAccounts jsonaccounts = (JsonAccounts) json;
        if (jsonaccounts != null) {
            if (jsonaccounts.scode.equals("0")) {
                if (jsonaccounts.accounts == null || jsonaccounts.accounts.isEmpty())
                    contactIcon.setImageResource(R.drawable.repate_contact_no);
                else {
                    // The accounts are stored only when matches exist, so an empty reply leaves
                    // any earlier accounts value in place.
                    accountCreate.accounts = jsonaccounts;
                    contactIcon.setImageResource(R.drawable.repate_contact);

                }
            } else {
                String messages[] = {StringResources.getStringByName(getContext(), jsonaccounts.scode)};
                LabelUtils.makeLabelToast(accountCreate, messages[0], 0).show();
            }
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
