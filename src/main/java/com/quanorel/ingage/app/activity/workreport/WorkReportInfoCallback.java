/*
 * Stores the loaded report info on the list activity and copies its recipient, copy users and
 * business types into the list. It then chooses listType. On errors it shows a toast and sets the
 * first adapter's state.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.Adapter.WorkReportAdapter;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonWorkReportInfo;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class WorkReportInfoCallback extends ResultHandler {

	final WorkReportList list;

	WorkReportInfoCallback(WorkReportList list, Context context) {
		super(context);
		this.list = list;
	}

	@Override
	protected void onSuccess(JsonElement je) {
		list.reportInfo = (JsonWorkReportInfo) je;
		list.recipient = list.reportInfo.recipient;
		list.copyUsers = list.reportInfo.copyUsers;
		list.businessTypes = list.reportInfo.businessTypes;
		((WorkReportAdapter) list.entries.get(0).adapter).businessTypes = list.businessTypes;
		// A positive saved report count forces 101. Otherwise listType is only set while it is
		// still 0. For example, count 0, listType 0 and hasSubUser false gives 100.
		if (AppPreferences.getWorkReportCount() > 0) {
			list.listType = 101;
		} else if (list.listType == 0) {
			if (list.reportInfo.hasSubUser) {
				list.listType = 101;
			} else {
				list.listType = 100;
			}
		}
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void handleError(JsonElement je) {
		// errorType 1 and 2 get different toasts. Other types get no toast but still reach the
		// adapter state update below.
		if (je.errorType == 1) {
			LabelUtils.makeResToast(list, R.string.err_500, Toast.LENGTH_SHORT)
					.show();
			onErrorHandled();
		} else if (je.errorType == 2) {
			LabelUtils.makeResToast(list, R.string.connect_err,
					Toast.LENGTH_SHORT).show();
			onErrorHandled();
		}
		// The try stops an exception raised while getting the first entry or its adapter from
		// leaving handleError.
		try {
			list.entries.get(0).adapter.setState(4);
		} catch (Exception e) {
		}
	}
}
