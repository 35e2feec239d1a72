/*
 * Click handler for the upgrade button of the dialog built by VersionCheckCallback, starting the
 * download with the reply's file details.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonFenzhongUpdate;

class UpgradeClickListener implements View.OnClickListener {
    final VersionCheckCallback callback;
    final JsonFenzhongUpdate update;

    UpgradeClickListener(VersionCheckCallback callback, JsonFenzhongUpdate update) {
        this.callback = callback;
        this.update = update;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Reads the path and md5 from the update reply captured at construction, so the download
        // matches the version shown in the dialog.
        Setting.showDownloadDialog(this.callback.setting, this.update.path, this.update.md5);
    }
}
