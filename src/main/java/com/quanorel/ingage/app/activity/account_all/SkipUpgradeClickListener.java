/*
 * Click handler for the skip button of the update dialog built by UpgradeDialogRunnable; it
 * records the decision and updates the version labels on the settings screen.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.UpdateInfo;

class SkipUpgradeClickListener implements View.OnClickListener {
    final UpgradeDialogRunnable dialogRunnable;

    SkipUpgradeClickListener(UpgradeDialogRunnable dialogRunnable) {
        this.dialogRunnable = dialogRunnable;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The canceled flag is set on the shared UpdateInfo before saving, so the stored copy
        // remembers that this version was skipped.
        this.dialogRunnable.info.canceled = true;
        UpdateInfo.save(this.dialogRunnable.info);
        ((TextView) this.dialogRunnable.setting.versionCheckView.findViewById(R.id.text_logout_new)).setVisibility(0);
        ((TextView) this.dialogRunnable.setting.versionCheckView.findViewById(R.id.text_already_new)).setVisibility(8);
    }
}
