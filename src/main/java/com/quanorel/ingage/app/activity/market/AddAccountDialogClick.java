/*
 * Fills the shared bottom dialog in CreateAccounts with its action buttons and shows it. The
 * add-account button, which opens AccountsMoreSMS, is always present. The participate button,
 * which opens CreateAccontsStatus, is added only when AppPreferences.getPcCode() is not 200.
 */
package com.quanorel.ingage.app.activity.market;

import android.graphics.Color;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;

import java.util.ArrayList;
import java.util.List;

class AddAccountDialogClick implements View.OnClickListener {

	final CreateAccounts	accounts;

	AddAccountDialogClick(CreateAccounts accounts){

		this.accounts = accounts;
	}

	@Override
	public void onClick(View v) {

		NBSEventTrace.onClickEvent(v);
		// labels, colors and listeners are parallel lists: entry i of each describes the same
		// button, so they must be appended together.
		List<String> labels = new ArrayList<String>();
		List<Integer> colors = new ArrayList<Integer>();
		List<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();

		IosBottomDialog iosBottomDialog = (IosBottomDialog) accounts.findViewById(R.id.ios_bottom_dialog);
		String addAccount = LabelUtils.getTemplateString(accounts, R.string.add_market_account);
		String changeStatus = LabelUtils.getTemplateString(accounts, R.string.market_participate);
		String canSelectColor = "#FF2898E0";
		// Both buttons use the same color string.
		String addAccountColor = canSelectColor;
		String changeStatusColor = canSelectColor;

		View.OnClickListener addListener = new AddAccountSmsClick(this);
		View.OnClickListener changeListener = new AddAccountStatusClick(this);

		labels.add(addAccount);
		colors.add(Color.parseColor(addAccountColor));
		listeners.add(addListener);
		// With a pcCode of 200 the dialog gets a single button.
		if (AppPreferences.getPcCode() != 200) {
			labels.add(changeStatus);
			colors.add(Color.parseColor(changeStatusColor));
			listeners.add(changeListener);
		}

		iosBottomDialog.setButtons(labels, colors, listeners);
		iosBottomDialog.setVisibility(View.VISIBLE);
	}
}
