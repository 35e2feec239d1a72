/*
 * Handles the reply to a SimulationExp request. Only scode "0" shows a short check_code_sent
 * toast; other codes and errors give no feedback here.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SimulationExpCallback extends ResultHandler {
	final SimulationExp exp;

	SimulationExpCallback(SimulationExp exp, Context ctx) {
		super(ctx);
		this.exp = exp;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult jResult = (JsonActionResult) result;
		// With the constant first, a null scode counts as failure instead of throwing.
		if ("0".equals(jResult.scode)) {
			LabelUtils
					.makeResToast(exp, R.string.check_code_sent,
							Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onErrorHandled() {

	}
}
