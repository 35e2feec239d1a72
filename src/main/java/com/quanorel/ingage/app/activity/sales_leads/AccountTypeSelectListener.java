/*
 * Turns a pick in the account-type picker into a conversion start. The value the picker reports is
 * used to look up its label, and both are passed to startTransformation.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import com.quanorel.ingage.app.widget.IosUperLayout;

class AccountTypeSelectListener implements IosUperLayout.OnItemSelectListener {

	final AccountTypeLoadCallback accountTypeCallback;

	AccountTypeSelectListener(AccountTypeLoadCallback accountTypeCallback) {
		this.accountTypeCallback = accountTypeCallback;
	}

	@Override
	public void onItemSelected(long position) {
		String value = accountTypeCallback.leadMain.upperLayout.getLabel(position);
		accountTypeCallback.leadMain.startTransformation(position, value);
	}

}
