/*
 * Builds a toast that says how long an account has gone without activity and, for leads, how long
 * ago it was claimed. The constructor fixes which parts are shown. hasActivityDays adds the
 * inactivity line, and isLead adds a second line whose wording depends on the expire item's
 * property name. Elapsed times are measured at click time against the host AccountMain's
 * recentActivityTime or claimTime, both treated as epoch milliseconds.
 */
package com.quanorel.ingage.app.activity.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class AccountActivityTipListener implements View.OnClickListener
{
	final AccountMain accountMain;
	final boolean hasActivityDays;
	final boolean isLead;
	final JsonItem expireItem;
	
	AccountActivityTipListener(AccountMain accountMain, boolean hasActivityDays, boolean isLead, JsonItem expireItem)
	{
		this.accountMain = accountMain;
		this.hasActivityDays = hasActivityDays;
		this.isLead = isLead;
		this.expireItem = expireItem;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// Once 24 hours have passed, whole days are shown. Below that the hour count rounds up: 90
		// minutes gives 5,400,000 % day / hour + 1 = 2.
		final long day = 1000 * 60 * 60 * 24;
		final long hour = 1000 * 60 * 60;
		final long time = System.currentTimeMillis();
		String lastActive = "";
		// When no activity is recorded (recentActivityTime of 0), the claim time is used instead.
		long activityDays = time
				- (accountMain.recentActivityTime == 0 ? accountMain.claimTime : accountMain.recentActivityTime);
		activityDays /= day;
		if (hasActivityDays)
		{
			if (activityDays >= 1)
			{
				lastActive = LabelUtils.getTemplateString(accountMain, R.string.no_activity_days).replace("{replace1}",
						String.valueOf(activityDays));
			}
			else
			{
				lastActive = LabelUtils
						.getTemplateString(accountMain, R.string.no_activity_hour)
						.replace(
								"{replace1}",
								String.valueOf((time
										- (accountMain.recentActivityTime == 0 ? accountMain.claimTime
												: accountMain.recentActivityTime)) % day / hour + 1));
			}
		}

		String lastFollow = "";
		long daysLong = time - accountMain.claimTime;
		long date = daysLong / day;
		if (isLead)
		{
			// The expire-time field selects the opportunity-age wording; any other field selects
			// the lead-not-converted wording.
			if ("account.expireTime".equals(expireItem.getEntryPropertyName()))
			{
				if (date >= 1)
				{
					lastFollow = LabelUtils.getLabelFromApp(R.string.no_opportunity_days_new).replace("{replace1}",
							String.valueOf(date));
				}
				else
				{
					lastFollow = LabelUtils
							.getLabelFromApp(R.string.no_opportunity_days_hour)
							.replace("{replace1}", String.valueOf(daysLong % day / hour + 1));
				}
				// Puts the inactivity line above the lead line, adding a newline only when the
				// inactivity line is non-empty.
				lastFollow = lastActive + (TextUtils.isEmpty(lastActive) ? "" : "\n") + lastFollow;
			}

			else
			{
				if (date >= 1)
				{
					lastFollow = LabelUtils.getLabelFromApp(R.string.lead_not_converted_day).replace("{replace1}",
							String.valueOf(date));
				}
				else
				{
					lastFollow = LabelUtils.getLabelFromApp(R.string.lead_not_converted_hour).replace("{replace1}",
							String.valueOf(daysLong % day / hour + 1));
				}
				lastFollow = lastActive + (TextUtils.isEmpty(lastActive) ? "" : "\n") + lastFollow;
			}
		}
		else
		{
			// Non-leads show only the inactivity line, which stays empty when hasActivityDays is
			// false.
			lastFollow = lastActive;
		}
		LabelUtils.makeLabelToast(accountMain, lastFollow, Toast.LENGTH_SHORT).show();
	}
}
