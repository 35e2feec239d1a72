/*
 * Shares the shown account with an external app through that app's SDK launcher. If the app is
 * installed, a contact record is filled from the signed-in user's email, the account name and
 * selected detail fields, and the app is launched with it. Otherwise a toast says the app is not
 * available.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;

class AccountShareListener implements View.OnClickListener
{
	final AccountMain accountMain;
	
	AccountShareListener(AccountMain accountMain)
	{
		this.accountMain = accountMain;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		com.welrovan.sdk.TargetAppLauncher launcher = com.welrovan.sdk.TargetAppLauncher.getInstance();
		if (launcher.isTargetInstalled(accountMain))
		{
			com.welrovan.sdk.model.ContactInfo contact = new com.welrovan.sdk.model.ContactInfo();
			// The email comes from the stored user session, not from the account.
			contact.setEmail(UserPrefs.loadUser().getEmail());
			contact.setCustomName(accountMain.objectTitle.name);
			// Each detail item is matched by property name. Items with no match are skipped, and a
			// repeated property overwrites the value set earlier.
			for (JsonItem item : accountMain.detail.getItems())
			{
				if ("account.level".equals(item.getEntryPropertyName()))
					contact.setLevel(item.getItemValue());
				if ("account.industryId".equals(item.getEntryPropertyName()))
					contact.setProfession(item.getItemValue());
				if ("account.address".equals(item.getEntryPropertyName()))
					contact.setAddress(item.getItemValue());
				if ("account.phone".equals(item.getEntryPropertyName()))
					contact.setTel(item.getItemValue());
				if ("account.zipCode".equals(item.getEntryPropertyName()))
					contact.setPostcode(item.getItemValue());
				if ("account.fax".equals(item.getEntryPropertyName()))
					contact.setFax(item.getItemValue());
				if ("account.url".equals(item.getEntryPropertyName()))
					contact.setUrl(item.getItemValue());
				if ("account.comment".equals(item.getEntryPropertyName()))
					contact.setComments(item.getItemValue());
				if ("account.parentAccountId".equals(item.getEntryPropertyName()))
					contact.setHigherAuth(item.getItemValue());
				if ("account.employeeNumber".equals(item.getEntryPropertyName()))
					contact.setTotalPeople(item.getItemValue());
			}
			launcher.launchWithContact(accountMain, contact);
		}
		else
		{
			LabelUtils.makeResToast(accountMain, R.string.no_such_app, Toast.LENGTH_SHORT).show();
		}
	}
}
