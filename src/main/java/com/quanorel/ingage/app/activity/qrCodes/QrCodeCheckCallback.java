package com.quanorel.ingage.app.activity.qrCodes;

import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * scode "0" accepts the number; any other code is shown as the string of that name (qr001 when the
 * number has no code).
 */
class QrCodeCheckCallback extends ResultHandler {
	final CreateQrCodes create;
	final String pn;

	QrCodeCheckCallback(CreateQrCodes create, String pn) {
		super(create);
		this.create = create;
		this.pn = pn;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonActionResult result = (JsonActionResult) element;
		if ("0".equals(result.scode)) {
			create.saveAndShow(pn);
		} else {
			LabelUtils.makeLabelToast(create, StringResources.getStringByName(create, result.scode), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {
	}
}
