/*
 * Builds and shows the two-button upgrade dialog for PersonProfileFragment. It keeps the fragment
 * and the UpdateInfo as fields so that both click listeners it creates can reach them.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.UpdateInfo;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class UpgradeDialogRunnable implements Runnable {
    final PersonProfileFragment fragment;
    final UpdateInfo versionInfo;

    UpgradeDialogRunnable(PersonProfileFragment fragment, UpdateInfo info) {
        this.fragment = fragment;
        this.versionInfo = info;
    }

    @Override
    public void run() {
        // Windows line breaks in the version become plain newlines, so "2.1\r\nfix" is shown as
        // "2.1\nfix" after the version_check text.
        String title = LabelUtils.getTemplateString(this.fragment.activity, R.string.version_check) + this.versionInfo.version.replace("\r\n", "\n");
        String message = this.versionInfo.versionInfo;
        String upgradeText = LabelUtils.getLabelFromApp(R.string.upgrade);
        String cancelText = LabelUtils.getLabelFromApp(R.string.cancel);
        OpenSettingsClickListener settingsListener = new OpenSettingsClickListener(this);
        UpgradeClickListener upgradeListener = new UpgradeClickListener(this);
        UiHelper.showTwoButtonCallbackDialog(this.fragment.activity, title, message, upgradeText, cancelText, upgradeListener, settingsListener);
    }
}
