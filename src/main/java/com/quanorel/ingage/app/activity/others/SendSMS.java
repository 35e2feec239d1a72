/*
 * Lets the user pick SMS recipients from leads, contacts, accounts or agents, then opens InputSMS
 * with the chosen numbers. onCreate labels the four selector rows and chooses which to show from
 * the launch count and the pc code. It then hides any row the menu permissions forbid, and shows a
 * no-permission alert if none is allowed. Results that come back with request code 25 are turned
 * into ';'-joined numbers and ','-joined ids for InputSMS.
 */
package com.quanorel.ingage.app.activity.others;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.sales_leads.InputSMS;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;

public class SendSMS extends BaseActivity
{
	public static int maxSelectCount = 20;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_sms);

		AnalyticsEvents.trackEvent(SendSMS.this, "event_send_sms");

		// All four selector rows share one layout, so each label is found by text_name inside its
		// own row container.
		TextView textLead = (TextView) findViewById(R.id.select_1).findViewById(R.id.text_name);
		textLead.setText(LabelUtils.getTemplateString(SendSMS.this, R.string.send_sms_lead));

		TextView textContact = (TextView) findViewById(R.id.select_2).findViewById(R.id.text_name);
		textContact.setText(LabelUtils.getTemplateString(SendSMS.this, R.string.send_sms_contact));

		TextView textAccount = (TextView) findViewById(R.id.select_3).findViewById(R.id.text_name);
		textAccount.setText(LabelUtils.getTemplateString(SendSMS.this, R.string.send_sms_account_market));
		TextView textAgent = (TextView) findViewById(R.id.select_4).findViewById(R.id.text_name);
		textAgent.setText(LabelUtils.getTemplateString(SendSMS.this, R.string.send_sms_agent_market));

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(LabelUtils.getTemplateString(SendSMS.this, R.string.send_sms));
		findViewById(R.id.back).setOnClickListener(new SendSMSCloseListener(this));
		View selectLead = findViewById(R.id.select_1);
		View selectContact = findViewById(R.id.select_2);
		View selectAccount = findViewById(R.id.select_3);
		View selectAgent = findViewById(R.id.select_4);
		// Launch count 0 with pc code 200 shows only the account row. Any pc code other than 200
		// with launch count 1 shows contact and agent, and relabels contact as agent contact.
		// Every other combination shows lead, contact and account.
		if(IngageApplication.getLaunchCount(this) == 0 && AppPreferences.getPcCode() == 200)
		{
			selectLead.setVisibility(View.GONE);
			selectContact.setVisibility(View.GONE);
			selectAccount.setVisibility(View.VISIBLE);
			selectAgent.setVisibility(View.GONE);
			findViewById(R.id.long_line_top).setVisibility(View.GONE);
		}
		else if(AppPreferences.getPcCode() != 200 && IngageApplication.getLaunchCount(this) == 1)
		{
			selectLead.setVisibility(View.GONE);
			selectContact.setVisibility(View.VISIBLE);
			selectAccount.setVisibility(View.GONE);
			selectAgent.setVisibility(View.VISIBLE);
			findViewById(R.id.long_line_top).setVisibility(View.VISIBLE);
			TextView textContact1 = (TextView) findViewById(R.id.select_2).findViewById(R.id.text_name);
			textContact1.setText(LabelUtils.getTemplateString(SendSMS.this, R.string.send_sms_agent_contact));
		}
		else
		{
			selectLead.setVisibility(View.VISIBLE);
			selectContact.setVisibility(View.VISIBLE);
			selectAccount.setVisibility(View.VISIBLE);
			selectAgent.setVisibility(View.GONE);
			findViewById(R.id.long_line_top).setVisibility(View.VISIBLE);
		}

		// Listeners go on all four rows whether they are visible or not, so later hiding only
		// changes visibility.
		selectLead.setOnClickListener(new SendSMSLeadsListener(this));
		selectContact.setOnClickListener(new SendSMSContactsListener(this));
		selectAccount.setOnClickListener(new SendSMSAccountsListener(this));
		selectAgent.setOnClickListener(new SendSMSAgentsListener(this));

		// Permission checks run after the mode choice and can only hide rows; they never bring
		// back one the mode hid.
		if(!JsonMenuItem.canShow("lead"))
		{
			selectLead.setVisibility(View.GONE);
			// short_line is hidden when lead, contact or account is not permitted, but an agent
			// refusal leaves it in place.
			findViewById(R.id.short_line).setVisibility(View.GONE);
		}
		if(!JsonMenuItem.canShow("contact"))
		{
			selectContact.setVisibility(View.GONE);
			findViewById(R.id.short_line).setVisibility(View.GONE);
		}
		if(!JsonMenuItem.canShow("account"))
		{
			selectAccount.setVisibility(View.GONE);
			findViewById(R.id.short_line).setVisibility(View.GONE);
		}
		if(!JsonMenuItem.canShow("agent"))
		{
			selectAgent.setVisibility(View.GONE);
		}
		// When no row is permitted, both long separator lines are hidden and the alert's button is
		// wired to SendSMSBackListener.
		if(!JsonMenuItem.canShow("lead") && !JsonMenuItem.canShow("contact") && !JsonMenuItem.canShow("account") && !JsonMenuItem.canShow("agent"))
		{
			findViewById(R.id.long_line_top).setVisibility(View.GONE);
			findViewById(R.id.long_line_bottom).setVisibility(View.GONE);
			UiHelper.showAlertDialog(SendSMS.this, LabelUtils.getTemplateString(SendSMS.this,R.string.dialog_hint), LabelUtils.getTemplateString(SendSMS.this,R.string.no_permission), LabelUtils.getTemplateString(SendSMS.this, R.string.confirm), new SendSMSBackListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch(requestCode)
		{
			case 25:
				// Only RESULT_OK with non-null data goes on; a cancelled picker changes nothing.
				if(resultCode == Activity.RESULT_OK && data != null)
				{
					ArrayList<JsonElement> selected = data.getParcelableArrayListExtra("selected");
					if(selected != null)
					{
						// Numbers are joined with ';' and ids with ',', each with a trailing
						// separator, so two records give "m1;m2;" and "11,12,".
						String mobiles = "";
						// systemId ends up as the type of the last recognised record, even one
						// without a number: lead 522, contact 518, account 510, terminal 614, or 0
						// when nothing matched.
						int systemId = 0;
						String id = "";
						for(JsonElement obj : selected)
						{
							String mobile = "";
							String name = "";
							long idLong = 0;
							if(obj instanceof JsonLead)
							{
								mobile = ((JsonLead) obj).mobile;
								idLong = ((JsonLead) obj).id;
								name = ((JsonLead) obj).name;
								systemId = 522;
							}
							else if(obj instanceof JsonContact)
							{
								mobile = ((JsonContact) obj).mobile;
								idLong = ((JsonContact) obj).id;
								name = ((JsonContact) obj).name;
								systemId = 518;
							}
							else if(obj instanceof JsonAccount)
							{
								// Accounts and terminals supply their phone field instead of a
								// mobile field.
								mobile = ((JsonAccount) obj).phone;
								idLong = ((JsonAccount) obj).id;
								name = ((JsonAccount) obj).name;
								systemId = 510;
							}
							else if(obj instanceof JsonTerminal)
							{
								mobile = ((JsonTerminal) obj).phone;
								idLong = ((JsonTerminal) obj).id;
								name = ((JsonTerminal) obj).name;
								systemId = 614;
							}
							// Records with a null or empty number are skipped together with their
							// id, so the two lists stay in the same order and length.
							if(!TextUtils.isEmpty(mobile))
							{
								mobiles += (mobile + ";");
								id += (idLong + ",");
							}
						}
						// InputSMS opens only when at least one number was collected; the whole
						// selection, skipped records included, goes along under "name".
						if(!TextUtils.isEmpty(mobiles))
						{
							Intent intent = new Intent(this, InputSMS.class);
							intent.putExtra("id", id);
							intent.putExtra("SYSTEM_ID", systemId);
							intent.putExtra("mobiles", mobiles);
							intent.putExtra("name", selected);
							startActivity(intent);
						}
					}
				}
				break;
			default:
				break;
		}
		// The superclass still receives every result, including the ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
