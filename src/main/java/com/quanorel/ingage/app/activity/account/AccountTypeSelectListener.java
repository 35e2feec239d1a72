/*
 * Picker listener that turns the selected type id back into its label from the upper layout. It
 * then starts account creation with the label and id, passing true to mark the choice as made by
 * the user.
 */
package com.quanorel.ingage.app.activity.account;

import com.quanorel.ingage.app.widget.IosUperLayout;

/**
 * Referenced classes of package com.quanorel.ingage.app.activity.account:
 * AccountTypeCallback, AccountList
 */
class AccountTypeSelectListener
        implements IosUperLayout.OnItemSelectListener {

    final AccountTypeCallback callback;

    AccountTypeSelectListener(AccountTypeCallback accounttypecallback) {
        callback = accounttypecallback;
    }

    @Override
    public void onItemSelected(long l) {
        String s = callback.accountList.upperLayout.getLabel(l);
        callback.accountList.startAccountCreate(s, l, true);
    }
}
