package com.quanorel.ingage.app.activity.account;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

/**
 * Shares the account through an external launcher; if its check on accountMain fails, a
 * no_such_app toast appears instead.
 */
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
		com.a.a.a_2 launcher = com.a.a.a_2.a();
		if (launcher.a(accountMain))
		{
			// Sender email comes from the current user and the name from the account title.
			com.a.a.a.a_2 contact = new com.a.a.a.a_2();
			contact.a(UserPrefs.loadUser().getEmail());
			contact.b(((JsonElementTitle)accountMain.accountTitle).name);
			// Each detail item is matched by property name; properties not present stay unset on
			// contact.
			for (JsonItem item : accountMain.detail.getItems())
			{
				if ("account.level".equals(item.getEntryPropertyName()))
					contact.c(item.getItemValue());
				if ("account.industryId".equals(item.getEntryPropertyName()))
					contact.d(item.getItemValue());
				if ("account.address".equals(item.getEntryPropertyName()))
					contact.f(item.getItemValue());
				if ("account.phone".equals(item.getEntryPropertyName()))
					contact.g(item.getItemValue());
				if ("account.zipCode".equals(item.getEntryPropertyName()))
					contact.h(item.getItemValue());
				if ("account.fax".equals(item.getEntryPropertyName()))
					contact.i(item.getItemValue());
				if ("account.url".equals(item.getEntryPropertyName()))
					contact.j(item.getItemValue());
				if ("account.comment".equals(item.getEntryPropertyName()))
					contact.l(item.getItemValue());
				if ("account.parentAccountId".equals(item.getEntryPropertyName()))
					contact.m(item.getItemValue());
				if ("account.employeeNumber".equals(item.getEntryPropertyName()))
					contact.n(item.getItemValue());
			}
			launcher.a(accountMain, contact);
		}
		else
		{
			LabelUtils.makeResToast(accountMain, R.string.no_such_app, Toast.LENGTH_SHORT).show();
		}
	}
}
