/*
 * Takes the reason picked in the bottom dialog and sends a lose request for the current
 * opportunity. The request carries the opportunity id, the reason when it is not empty, and the
 * user's token. It runs through the screen's async helper with the "dealing" label, and
 * LoseResultCallback handles the reply.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.widget.BottomNewDialogActivity.TextSelectListener;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * 记录失败原因
 */
class LoseReasonListener implements TextSelectListener {

	final SaleProcess saleProcess;

	LoseReasonListener(SaleProcess saleProcess) {
		this.saleProcess = saleProcess;
	}

	@Override
	public void onTextSelected(String text) {
		// 设置为输了
		MultipartEntity entity = new MultipartEntity();
		ResponseHandler<JsonActionResult> loseHandler = new ResponseHandler<JsonActionResult>(
				JsonActionResult.class);
		Url loseUrl = new Url("/mobile/opportunity/lose.action");
		loseUrl.putLong("opportunityId", saleProcess.opportunityDetail.opportunityId);
		// A null or empty reason only drops the parameter; the request is still sent.
		if (!TextUtils.isEmpty(text)) {
			loseUrl.put("reason", text);
		}
		Request loseRequest = new Request(loseUrl, loseHandler,
				UserPrefs.loadUser().getToken(), 0);
		loseRequest.multipartEntity = entity;
		saleProcess.startAsync(R.string.dealing, new IpcResultTask(
				loseRequest), new LoseResultCallback(this, saleProcess));
	}

}
