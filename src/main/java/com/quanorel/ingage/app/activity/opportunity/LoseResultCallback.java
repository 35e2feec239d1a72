/*
 * Handles the reply to the lose request. On an ok result it marks the opportunity detail as lost
 * and sets the screen's win rate to zero. It then returns the detail as RESULT_OK data and closes
 * the sale-process screen. On any other result it shows a toast with the text for the server's
 * code and keeps the screen open. A handled error does nothing more here.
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

class LoseResultCallback extends ResultHandler {

	final LoseReasonListener loseReasonListener;

	LoseResultCallback(LoseReasonListener loseReasonListener, Context context) {
		super(context);
		this.loseReasonListener = loseReasonListener;
	}

	@Override
	protected void onSuccess(JsonElement jsonElement) {
		JsonActionResult result = (JsonActionResult) jsonElement;
		if (result.isResultOk()) {
			loseReasonListener.saleProcess.opportunityDetail.lose = true;
			loseReasonListener.saleProcess.winRate = 0;
			Intent data = new Intent();
			data.putExtra("detail",
					loseReasonListener.saleProcess.opportunityDetail);
			loseReasonListener.saleProcess.setResult(Activity.RESULT_OK, data);
			loseReasonListener.saleProcess.finish();
		} else {
			LabelUtils.makeLabelToast(loseReasonListener.saleProcess,
					StringResources.getStringByName(
							loseReasonListener.saleProcess,
							result.scode), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {
	}

}
