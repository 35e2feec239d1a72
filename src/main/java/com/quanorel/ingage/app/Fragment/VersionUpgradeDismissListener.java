/*
 * Handles the button that VersionUpgradeRunnable passes to the upgrade dialog as cancelClick. It
 * starts the download through Setting.showDownloadDialog with the activity, then resets the
 * dialog's mShowing field by reflection.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.account_all.Setting;

import java.lang.reflect.Field;

class VersionUpgradeDismissListener implements View.OnClickListener {
    final VersionUpgradeRunnable parent;

    VersionUpgradeDismissListener(VersionUpgradeRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Setting.showDownloadDialog(parent.activity, null, null);
        // 通过反射把 mShowing 置为 false，使对话框在点击后不被关闭
        try {
            // The field is looked up on the dialog class's direct superclass. If it is missing or
            // not writable, the exception is only printed, and the download has already been
            // started.
            Field field = parent.activity.dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(parent.activity.dialog, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
