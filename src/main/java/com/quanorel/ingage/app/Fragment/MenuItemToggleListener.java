/*
 * Click listener for one menu-setting row that flips whether its item is shown in the menu. The
 * flag is a boolean preference keyed by the user id, MenuSetting.MENU_SETTING_KEY and the item
 * name joined together. Each click reads the flag, writes the opposite value, swaps the row icon
 * to match, and sets RESULT_OK on the MenuSetting.
 */
package com.quanorel.ingage.app.Fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;

class MenuItemToggleListener implements View.OnClickListener {
    final MenuSetting setting;
    final JsonMenuItem item;
    final ImageView icon;

    MenuItemToggleListener(MenuSetting setting, JsonMenuItem item, ImageView icon) {
        this.setting = setting;
        this.item = item;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
        // A missing key reads as true, so an item starts out shown and the first click hides it.
        // The key includes the user id, so each user on the device has separate flags.
        boolean showInMenu = AppContext.getInstance().getPreferences().getBoolean(UserPrefs.loadUser().getUid() + MenuSetting.MENU_SETTING_KEY + item.name, true);
        if (showInMenu) {
            // commit() writes the change synchronously before the icon is swapped.
            AppContext.getInstance().getPreferences().edit().putBoolean(UserPrefs.loadUser().getUid() + MenuSetting.MENU_SETTING_KEY + item.name, false).commit();
            icon.setImageResource(R.drawable.menu_setting_close);
        } else {
            AppContext.getInstance().getPreferences().edit().putBoolean(UserPrefs.loadUser().getUid() + MenuSetting.MENU_SETTING_KEY + item.name, true).commit();
            icon.setImageResource(R.drawable.menu_setting_open);
        }
        // RESULT_OK is set on every click, even when a second click restores the original value.
        setting.setResult(Activity.RESULT_OK);
    }
}
