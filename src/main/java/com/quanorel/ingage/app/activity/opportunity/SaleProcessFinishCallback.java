/*
 * Handles the reply to submitting the sale process. An ok result returns the opportunity detail as
 * RESULT_OK data and closes the screen. Any other result shows a toast with the text for its code
 * and leaves the screen open. A handled error does nothing more here.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SaleProcessFinishCallback extends ResultHandler {

	final SaleProcess saleProcess;

	SaleProcessFinishCallback(SaleProcess saleProcess, Context context) {
		super(context);
		this.saleProcess = saleProcess;
	}

	@Override
	protected void onSuccess(JsonElement jsonElement) {
		JsonActionResult result = (JsonActionResult) jsonElement;
		if (result.isResultOk()) {
			Intent data = new Intent();
			data.putExtra("detail", saleProcess.opportunityDetail);
			saleProcess.setResult(Activity.RESULT_OK, data);
			saleProcess.finish();
		} else {

			LabelUtils.makeLabelToast(
					saleProcess,
					StringResources.getStringByName(saleProcess,
							result.scode), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected void onErrorHandled() {
	}

}
