/*
 * Receives the field definitions for the account creation form and builds that form inside
 * AccountCreate. On a good result it renders the items and shows a search button beside the
 * account-name field. It then prefills the form from a scan, or locks the name to a preselected
 * company. On a failed result it toasts the text for the server code and closes the screen; a
 * network error only hides the loading indicator.
 */
package com.quanorel.ingage.app.activity.account;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AccountCreateCallback extends ResultHandler {
	final AccountCreate accountCreate;

	AccountCreateCallback(AccountCreate accountCreate, Context context) {
		super(context);
		this.accountCreate = accountCreate;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		// Stored on AccountCreate so that onItemsLoaded and the later steps all work from the same
		// items.
		accountCreate.items = (JsonItems) result;
		// The type picker is bound only when type_show is not 1 and the launching intent both
		// carries ACCOUNT_TYPE and sets show_type to true.
		if (accountCreate.items.type_show != 1) {
			if (accountCreate.getIntent().hasExtra("ACCOUNT_TYPE")) {
				boolean showType = accountCreate.getIntent()
						.getBooleanExtra("show_type", false);
				if (showType) {
					accountCreate.typeLayout = (LinearLayout) accountCreate
							.findViewById(R.id.account_type);
					accountCreate.bindAccountType(accountCreate.typeLayout,
							accountCreate.accountType);
				}
			}
		}
		if (accountCreate.items.isResultOk()) {
			// A customizeFrom of 510 turns on editing of customized entries for this form.
			if (accountCreate.customizeFrom == 510) {
				accountCreate.items.editCustomizeEntry = true;
			}
			// Clears any earlier fields so a repeated load does not add them twice.
			accountCreate.generalContainer.removeAllViews();
			accountCreate.onItemsLoaded(accountCreate.items);
			accountCreate.generalContainer.setVisibility(View.VISIBLE);

			// Requires the form to contain account.accountName. Its row layout is two parents
			// above the text view and holds the repate_line and repate_holder controls.
			EntityDataHolder.ItemValue val = accountCreate.dataHolder
					.getFieldValues().get(EntityDataHolder.buildParamKey("account.accountName"));
			TextView editText = (TextView) val.value;
			View layout = (View) editText.getParent().getParent();

			final View repeatHolder = layout.findViewById(R.id.repate_holder);
			layout.findViewById(R.id.repate_line).setVisibility(View.VISIBLE);
			repeatHolder.setVisibility(View.VISIBLE);

			repeatHolder.setOnClickListener(new SearchTextClickListener(
					this, editText));
			// Scan data is applied only after onItemsLoaded has created the field views it fills.
			if (accountCreate.scanModel != null) {
				accountCreate.fillFromScan(accountCreate.scanModel);
			}
			// With a preselected company, the name is fixed to that company, made non-editable and
			// non-clickable, and the search button is hidden.
			if (accountCreate.companyDetail != null) {
				editText.setText(accountCreate.companyDetail.name);
				editText.setEnabled(false);
				editText.setFocusableInTouchMode(false);
				editText.clearFocus();
				editText.setClickable(false);

				((View) editText.getParent().getParent().getParent())
						.setClickable(false);
				repeatHolder.setVisibility(View.GONE);
			}

		} else {
			// The scode is looked up as a string resource name to get the message to show.
			LabelUtils.makeLabelToast(
					getContext(),
					StringResources.getStringByName(getContext(),
							accountCreate.items.scode),
					Toast.LENGTH_SHORT).show();
			accountCreate.finish();
		}
	}

	@Override
	protected void onErrorHandled() {
		accountCreate.hideLoading();
	}

}
