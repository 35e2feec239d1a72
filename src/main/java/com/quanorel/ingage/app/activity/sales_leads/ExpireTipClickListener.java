/*
 * Builds a tip on how long the lead has gone since its last activity or claim and shows it as a
 * toast. When both a recycle note and a not-converted note apply, they are joined with a line
 * break.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class ExpireTipClickListener implements View.OnClickListener {

	final LeadMain leadMain;
	final boolean inRecycle;
	final boolean notConverted;
	final JsonItem item;

	ExpireTipClickListener(LeadMain leadMain, boolean inRecycle,
			boolean notConverted, JsonItem item) {
		this.leadMain = leadMain;
		this.inRecycle = inRecycle;
		this.notConverted = notConverted;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		long now = System.currentTimeMillis();
		long recent = leadMain.recentActivityTime;
		// A lead with no recorded activity is counted from its claim time instead.
		if (recent == 0) {
			recent = leadMain.claimTime;
		}
		String tip = "";
		long diff = (now - recent);
		// Whole days come from integer division, since 86400000 ms is one day. Under one day the
		// tip shows started hours instead. For example, 1.5 hours is 5400000 ms, and 5400000 /
		// 3600000 + 1 gives 2.
		long expire = diff / 86400000L;
		if (inRecycle) {
			if (expire >= 1) {
				tip = LabelUtils.getLabelFromApp(R.string.recycle).replace("N",
						expire + "");
			} else {
				tip = LabelUtils.getLabelFromApp(R.string.recycle_hour).replace(
						"{replace1}", (diff % 86400000L
								/ 3600000L + 1)
								+ "");
			}
		}

		
		// The conversion note always counts from claimTime, unlike the recycle note.
		diff = (now - leadMain.claimTime);
		expire = diff / 86400000L;
		if (notConverted) {
			// The expire-time property selects the no-opportunity wording. Every other property
			// uses the not-converted wording.
			if ("account.expireTime".equals(item.getEntryPropertyName())) {
				String tipTime;
				if (expire >= 1) {
					tipTime = LabelUtils.getLabelFromApp(
							R.string.no_opportunity_days_new).replace(
							"{replace1}", expire + "");
				} else {
					tipTime = LabelUtils.getLabelFromApp(
							R.string.no_opportunity_days_hour).replace(
							"{replace1}", (diff
									% 86400000L
									/ 3600000L + 1)
									+ "");
				}
				// A newline is added only when a recycle note already comes before this one.
				tip += TextUtils.isEmpty(tip) ? "" : "\n";
				tip += tipTime;
			} else {
				String tipTime;
				if (expire >= 1) {
					tipTime = LabelUtils.getLabelFromApp(
							R.string.lead_not_converted_day).replace(
							"{replace1}", expire + "");
				} else {
					tipTime = LabelUtils.getLabelFromApp(
							R.string.lead_not_converted_hour).replace(
							"{replace1}", (diff
									% 86400000L
									/ 3600000L + 1)
									+ "");
				}
				tip += TextUtils.isEmpty(tip) ? "" : "\n";
				tip += tipTime;
			}
		}
		// When neither flag is set, the toast text is empty.
		LabelUtils.makeLabelToast(leadMain, tip, Toast.LENGTH_SHORT).show();
	}

}
