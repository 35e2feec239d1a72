/*
 * Builds and shows the two-button update dialog on the settings screen from a stored UpdateInfo,
 * wiring UpToDateClickListener and SkipUpgradeClickListener to its buttons.
 */
package com.quanorel.ingage.app.activity.account_all;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.UpdateInfo;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class UpgradeDialogRunnable implements Runnable {
    final UpdateInfo info;
    final Setting setting;

    UpgradeDialogRunnable(Setting setting, UpdateInfo info) {
        this.setting = setting;
        this.info = info;
    }

    @Override
    public void run() {
        // Windows line breaks in the version text are turned into plain newlines before being
        // appended to the version-check title.
        String title = LabelUtils.getTemplateString(this.setting, R.string.version_check) + this.info.version.replace("\r\n", "\n");
        String message = this.info.versionInfo;
        String upgradeText = LabelUtils.getLabelFromApp(R.string.upgrade);
        String cancelText = LabelUtils.getLabelFromApp(R.string.cancel);
        UpToDateClickListener upgradeListener = new UpToDateClickListener(this);
        SkipUpgradeClickListener skipListener = new SkipUpgradeClickListener(this);
        // The skip listener sits in the same position VersionCheckCallback uses for its cancel
        // listener, and the upgrade listener in the upgrade position.
        UiHelper.showTwoButtonCallbackDialog(this.setting, title, message, upgradeText, cancelText, skipListener, upgradeListener);
    }
}
