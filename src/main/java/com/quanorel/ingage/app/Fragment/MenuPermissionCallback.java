/*
 * Handles the menu-permission response for the main activity. On success it first shows a one-time
 * guide dialog, whose two button listeners hold this callback. It then branches on the tenant
 * flag: for a tenant marked isTyTenant it asks the home fragment to show its banner. Otherwise,
 * for a logged-in user, it saves the server's language choice per user and switches the activity
 * to it. Errors are ignored.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.quickSeting.Language;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class MenuPermissionCallback extends ResultHandler {

    final AsyncFragmentActivity activity;

    MenuPermissionCallback(AsyncFragmentActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonMenuPermission permission = (JsonMenuPermission) result;
        // show the guide dialog only once
        if (!AppContext.getInstance().getPreferences().getBoolean("tiyan_yindao", false)) {
            // The flag is committed before the dialog is shown, so the guide will not appear on a
            // later success whichever button is chosen.
            AppContext.getInstance().getPreferences().edit().putBoolean("tiyan_yindao", true).commit();
            UiHelper.showTwoButtonCallbackDialog(activity, LabelUtils.getLabelFromApp(R.string.dialog_hint),
                    LabelUtils.getLabelFromApp(R.string.guide_text), LabelUtils.getLabelFromApp(R.string.tiyan_play),
                    LabelUtils.getLabelFromApp(R.string.tiyan_self), new GuideDialogClickListener(this),
                    new FunctionGuideClickListener(this));
        }
        if (permission.isTyTenant) {
            // Checks the fragment for every tab tag rather than assuming which tab holds the home
            // screen. A tag with no fragment yields null, which fails the instanceof test.
            for (int i = 0; i < AsyncFragmentActivity.tabTags.length; i++) {
                BaseFragment fragment = (BaseFragment) activity.fragmentManager.findFragmentByTag(AsyncFragmentActivity.tabTags[i]);
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).showBanner();
                }
            }
        } else {
            if (UserPrefs.isLoggedIn()) {
                // Both the preference file name and the key are the user's uid followed by
                // Language.LANGUAGE_MODE_KEY, so each user keeps a separate language setting.
                SharedPreferences tempPreferences = activity.getSharedPreferences(UserPrefs.loadUser().getUid() + Language.LANGUAGE_MODE_KEY, Context.MODE_PRIVATE);
                tempPreferences.edit().putInt(UserPrefs.loadUser().getUid() + Language.LANGUAGE_MODE_KEY, permission.language).commit();
                activity.switchLanguage(permission.language);

            }
        }

    }

    @Override
    protected void onErrorHandled() {
    }

}
