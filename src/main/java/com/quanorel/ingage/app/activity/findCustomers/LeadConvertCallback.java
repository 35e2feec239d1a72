/*
 * Handles the reply to converting selected companies into leads. On status "0" it tallies each
 * per-company result, copies the result value into the matching company's convertFlg, shows a
 * summary alert, then unselects every company and resets the transfer label. Code "smartSearch001"
 * gets a fixed alert, and any other code gets a toast whose text is looked up by the code's name.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import android.content.Context;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonCompany;
import com.quanorel.ingage.app.JsonElement.JsonConvertLeadResults;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class LeadConvertCallback extends ResultHandler {
	final CompanyList outer;

	LeadConvertCallback(CompanyList outer, Context context) {
		super(context);
		this.outer = outer;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonConvertLeadResults convertResults = (JsonConvertLeadResults) result;
		if (convertResults.scode.equals("0")) {
			if ((convertResults.leadResults != null) && (convertResults.leadResults.size() > 0)) {
				int convertSuccess = 0;
				int repeatCount = 0;
				int otherErrorCount = 0;
				// Values 1, 2 and 3 count toward the success, repeat and other-error texts. Any
				// other value is still written to the company but not counted.
				for (int i = 0; i < convertResults.leadResults.size(); i++) {
					if (convertResults.leadResults.get(i).value == 1) {
						convertSuccess++;
					} else if (convertResults.leadResults.get(i).value == 2) {
						repeatCount++;
					} else if (convertResults.leadResults.get(i).value == 3) {
						otherErrorCount++;
					}
					// Matches company_id against the result id as text. Only the first match is
					// updated, and an id with no match is skipped.
					for (int j = 0; j < outer.companies.size(); j++) {
						if (outer.companies.get(j).company_id.equals(convertResults.leadResults.get(i).id + "")) {
							outer.companies.get(j).convertFlg = convertResults.leadResults.get(i).value;
							break;
						}
					}
				}
				// The tip lists repeat, then other error, then success, joined by commas, and the
				// success part is always present, showing 0 when nothing succeeded. Example:
				// values 1, 2, 1 give the repeat text with 1, a comma, the success text with 2,
				// then "!".
				String tip = "";
				if (repeatCount > 0) {
					String n = LabelUtils.getLabelFromApp(R.string.n_lead_repeat);
					tip = tip + n.replace("{replace1}", repeatCount + "");
				}
				if (otherErrorCount > 0) {
					if (!TextUtils.isEmpty(tip)) {
						tip = tip + ",";
					}
					String k = LabelUtils.getLabelFromApp(R.string.n_lead_other_tranfer);
					tip = tip + k.replace("{replace1}", otherErrorCount + "");
				}
				if (convertSuccess > 0) {
					if (!TextUtils.isEmpty(tip)) {
						tip = tip + ",";
					}
					String m = LabelUtils.getLabelFromApp(R.string.n_lead_success);
					tip = tip + m.replace("{replace1}", convertSuccess + "");
				} else {
					if (!TextUtils.isEmpty(tip)) {
						tip = tip + ",";
					}
					String m = LabelUtils.getLabelFromApp(R.string.n_lead_success);
					tip = tip + m.replace("{replace1}", "0");
				}
				tip = tip + "!";

				String title = tip;
				String content = LabelUtils.getLabelFromApp(R.string.go_to_lead_pool_see_success_lead);
				outer.showAlert(title, content);
			}

			// This runs even when leadResults is empty, as long as the status is "0".
			for (JsonCompany company : outer.companies) {
				company.isSelect = false;
			}

			outer.transferView.setText(LabelUtils.getLabelFromApp(R.string.transfer_lead_0));
			outer.adapter.notifyDataSetChanged();
		} else {
			if (convertResults.scode.equals("smartSearch001")) {
				String title = null;
				String content = null;
				title = LabelUtils.getLabelFromApp(R.string.create_lead_fail);
				content = LabelUtils.getLabelFromApp(R.string.lead_can_not_more);
				outer.showAlert(title, content);
			} else {
				// The status code is used as a string resource name for the toast text.
				String warning = StringResources.getStringByName(outer,
						convertResults.scode);
				LabelUtils.makeLabelToast(outer, warning, 0).show();
			}
		}
	}

	/**
	 * Adds nothing on error, so the selection and the list stay as they were.
	 */
	@Override
	protected void onErrorHandled() {
	}
}
