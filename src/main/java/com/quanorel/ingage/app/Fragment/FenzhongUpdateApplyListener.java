/*
 * Click listener that records the click with the NBS event trace and then opens the download
 * dialog for the update's path and md5 on the owning callback's activity.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonFenzhongUpdate;
import com.quanorel.ingage.app.activity.account_all.Setting;

class FenzhongUpdateApplyListener implements View.OnClickListener {

    final JsonFenzhongUpdate update;

    final UpdateCheckCallback owner;

    FenzhongUpdateApplyListener(UpdateCheckCallback owner, JsonFenzhongUpdate update) {
        this.owner = owner;
        this.update = update;
    }

    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        Setting.showDownloadDialog(owner.activity, update.path, update.md5);
    }

}
