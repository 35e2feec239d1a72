/*
 * Click handler for the upgrade button of the dialog built by UpgradeDialogRunnable; it opens the
 * download dialog and adjusts the version labels on the settings screen.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class UpToDateClickListener implements View.OnClickListener {
    final UpgradeDialogRunnable dialogRunnable;

    UpToDateClickListener(UpgradeDialogRunnable dialogRunnable) {
        this.dialogRunnable = dialogRunnable;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Unlike UpgradeClickListener, it passes null for both the path and the checksum, then
        // sets the already-new label to the is-latest text.
        Setting.showDownloadDialog(this.dialogRunnable.setting, null, null);
        ((TextView) this.dialogRunnable.setting.versionCheckView.findViewById(R.id.text_already_new)).setText(LabelUtils.getLabelFromApp(R.string.is_latest));
        ((TextView) this.dialogRunnable.setting.versionCheckView.findViewById(R.id.text_logout_new)).setVisibility(8);
    }
}
