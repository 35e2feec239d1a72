/*
 * Handles the reply to converting the shown company into a lead. On a status code of "0" it reads
 * only the first lead result and builds an alert message from its value. A value of 1 also
 * switches the transfer control to its done look. It then shows the alert and returns RESULT_OK to
 * the caller with that value and the result's id. Other status codes show either a fixed alert for
 * "smartSearch001" or a toast whose text is looked up by the status code.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonConvertLeadResults;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ConvertLeadCallback extends ResultHandler {

	final CompanyDetail companyDetail;

	ConvertLeadCallback(CompanyDetail companyDetail, Context context){
		super(context);
		this.companyDetail = companyDetail;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonConvertLeadResults json = (JsonConvertLeadResults) result;
		if (json.scode.equals("0")) {
			// This default title is kept for values 1 and 3, while value 2 replaces it. Any other
			// value leaves msg empty but still shows the alert and sets the result.
			String title = LabelUtils.getLabelFromApp(R.string.go_to_lead_pool_see_success_lead);
			String msg = "";
			if (json.leadResults != null && json.leadResults.size() > 0) {
				if (json.leadResults.get(0).value == 1) {
					companyDetail.transferLeadTextView.setText(companyDetail.getString(R.string.transfer_lead_ed));
					companyDetail.transferLeadTextView.setTextColor(Color.parseColor("#55acee"));
					companyDetail.transferLeadIconView.setImageResource(R.drawable.find_customer_transfer_lead_selected);
					// The template's {replace1} becomes "1" and "!" is appended, reporting one
					// lead created.
					msg = LabelUtils.getLabelFromApp(R.string.n_lead_success)
							.replace("{replace1}", "1")
							+ "!";
				} else if (json.leadResults.get(0).value == 2) {
					msg = LabelUtils.getLabelFromApp(R.string.create_lead_fail);
					title = LabelUtils.getLabelFromApp(R.string.system_exist_your_lead);
				} else if (json.leadResults.get(0).value == 3) {
					// Two templates are joined: the first with {replace1} set to "1", then a
					// comma, then the success template with {replace1} set to "0", ending with
					// "!".
					msg = LabelUtils.getLabelFromApp(R.string.n_lead_other_tranfer)
							.replace("{replace1}", "1")
							+ ","
							+ LabelUtils.getLabelFromApp(R.string.n_lead_success)
							.replace("{replace1}", "0")
							+ "!";
				}
				companyDetail.showAlert(msg, title);
				Intent intent = new Intent();
				// The caller receives the conversion value under convertFlag and the lead result's
				// id under company_id.
				intent.putExtra("convertFlag", json.leadResults.get(0).value);
				intent.putExtra("company_id", json.leadResults.get(0).id);
				companyDetail.setResult(Activity.RESULT_OK, intent);
			}
		} else {
			if ("smartSearch001".equals(json.scode)) {
				String title = LabelUtils.getLabelFromApp(R.string.create_lead_fail);
				String msg = LabelUtils.getLabelFromApp(R.string.lead_can_not_more);
				companyDetail.showAlert(title, msg);
			} else {
				// StringResources resolves the message by using the status code as a string
				// resource name.
				LabelUtils.makeLabelToast(companyDetail, StringResources.getStringByName(companyDetail, json.scode), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onErrorHandled() {

	}

}
