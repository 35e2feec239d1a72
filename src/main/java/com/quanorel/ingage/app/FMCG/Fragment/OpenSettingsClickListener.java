/*
 * Handles one button of the dialog built by UpgradeDialogRunnable: it shows the download dialog
 * from Setting and marks the fragment's check-update row as latest.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account_all.Setting;
import com.quanorel.ingage.app.util.LabelUtils;

class OpenSettingsClickListener implements View.OnClickListener {
    final UpgradeDialogRunnable upgradeRunnable;

    OpenSettingsClickListener(UpgradeDialogRunnable runnable) {
        this.upgradeRunnable = runnable;
    }

    @Override
    public void onClick(View view) {
    	NBSEventTrace.onClickEvent(view);
        Setting.showDownloadDialog(this.upgradeRunnable.fragment.activity, null, null);
        ((TextView)this.upgradeRunnable.fragment.checkUpdateItem.findViewById(R.id.text_already_new)).setText(LabelUtils.getLabelFromApp(R.string.is_latest));
        ((TextView)this.upgradeRunnable.fragment.checkUpdateItem.findViewById(R.id.text_logout_new)).setVisibility(8);
    }
}
