/*
 * Removes the downloaded copy of the resource from local storage, marks it unsaved, tells the user
 * with a toast and refreshes the detail screen's actions.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.io.File;

class DeleteLocalFileClickListener implements View.OnClickListener {
	final ResourceDetail detail;

	DeleteLocalFileClickListener(ResourceDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		File file = new File(FileOpener.getLocalPath(detail.resource));
		// A missing file is skipped, yet the status is still reset below, so the screen treats the
		// resource as unsaved either way.
		if (file != null && file.exists()) {
			file.delete();
		}
		detail.resource.save_status = JsonResource.STATUS_NOT_SAVED;
		LabelUtils.makeLabelToast(detail,
				LabelUtils.getLabelFromApp(R.string.local_file_del),
				Toast.LENGTH_SHORT).show();
		detail.refreshActions();
	}
}
