/*
 * Handles the server reply to an approval-creation request made from ObjectMain. A successful
 * JsonDetail opens the ApprovalCreate screen, the single result code approval213002 shows a hint
 * dialog, and every other code shows a short toast. In both non-ok cases the message text is the
 * string resource looked up by the code's name through StringResources.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.approval.ApprovalCreate;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ApprovalCreateCallback extends ResultHandler {
	final ObjectMain main;

	ApprovalCreateCallback(ObjectMain main, Context context) {
		super(context);
		this.main = main;
	}

	@Override
	protected void onSuccess(JsonElement e) {
		JsonDetail d = (JsonDetail) e;
		
		if (d.isResultOk()) {
			Intent intent = new Intent(main,
					ApprovalCreate.class);
			intent.putExtra("detail", d);
			intent.putExtra("approval", true);
			// The title falls back to the default account label when submitBtnName is null or
			// empty; for example, an empty string gives the label, while a non-empty name is used
			// as it is.
			intent.putExtra(
					"title",
					(TextUtils.isEmpty(main.detail.submitBtnName)) ? LabelUtils
							.getLabelFromApp(R.string.account_applicate)
							: main.detail.submitBtnName);
			main.startActivityForResult(intent, 77);
		} else if (d.scode
				.equals("approval213002")) {
			// show dialog
			UiHelper.showTwoButtonDialog(
					main,
					LabelUtils
							.getLabelFromApp(R.string.dialog_hint),
					StringResources.getStringByName(getContext(), d.scode),
					LabelUtils.getLabelFromApp(R.string.confirm),
					LabelUtils.getLabelFromApp(R.string.cancel),
					new ApprovalCreateNoopClickListener(this));

		} else {
			// show toast
			LabelUtils.makeLabelToast(
					getContext(),
					StringResources.getStringByName(getContext(), d.scode),
					Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onErrorHandled() {
	}
}
