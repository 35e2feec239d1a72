/*
 * Click handler for the save menu entry. When storage is not writable it shows the no-SD toast;
 * otherwise it starts a new thread running SaveToSdRunnable, which keeps the file work off the UI
 * thread.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.FileStorage;

class SaveToSdClickListener implements android.view.View.OnClickListener {
	SaveToSdClickListener(PictureMenuLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		if (FileStorage.getStorageState() != FileStorage.STATE_WRITABLE)
			LabelUtils.makeResToast(parent.adapter.activity, R.string.no_sd, 0).show();
		else
			(new Thread(new SaveToSdRunnable(this))).start();
	}

	final PictureMenuLongClickListener parent;

}
