/*
 * Handles one button of the upgrade dialog: it marks the shared UpdateInfo as canceled, saves it,
 * and swaps the labels on the check-update row.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.UpdateInfo;

class UpgradeClickListener implements View.OnClickListener {
    final UpgradeDialogRunnable upgradeRunnable;

    UpgradeClickListener(UpgradeDialogRunnable runnable) {
        this.upgradeRunnable = runnable;
    }

    @Override
    public void onClick(View view) {
    	NBSEventTrace.onClickEvent(view);
        // This is the runnable's own UpdateInfo instance, so the flag change is seen wherever that
        // instance is held.
        this.upgradeRunnable.versionInfo.canceled = true;
        UpdateInfo.save(this.upgradeRunnable.versionInfo);
        ((TextView)this.upgradeRunnable.fragment.checkUpdateItem.findViewById(R.id.text_logout_new)).setVisibility(0);
        ((TextView)this.upgradeRunnable.fragment.checkUpdateItem.findViewById(R.id.text_already_new)).setVisibility(8);
    }
}
