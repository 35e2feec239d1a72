/*
 * Handles the server's answer to an action on the terminal shown in TerMinalMain. On scode "0" it
 * launches a background worker for the terminal search URL under the "terminals" key, with the
 * update time given at construction. It then closes the screen through finishAsDeleted. Any other
 * scode shows a toast of the string resource with that name.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.WorkerLauncher;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class TerMinalRefreshCallback extends ResultHandler {
	final TerMinalMain outer;
	private final long lastUpdateTime;

	@Override
	protected void onSuccess(JsonElement jsonElement) {
		JsonActionResult result = (JsonActionResult) jsonElement;
		if (result.scode.equals("0")) {
			WorkerLauncher.launchWorker(outer.getApplicationContext(),
					new String[] { "/mobile/terminal/adv-search.action" },
					"terminals", lastUpdateTime);
			outer.finishAsDeleted();
		} else {
			LabelUtils.makeLabelToast(outer,
					StringResources.getStringByName(outer, result.scode), 0)
					.show();
		}

	}

	@Override
	protected void onErrorHandled() {
	}

	TerMinalRefreshCallback(TerMinalMain terminalmain, Context context,
			long updated) {
		super(context);
		outer = terminalmain;
		lastUpdateTime = updated;
	}

}
