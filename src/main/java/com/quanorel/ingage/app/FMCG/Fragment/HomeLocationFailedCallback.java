/*
 * Handles the store map's switch callback by tab: on tab index 1 it shows a hint dialog offering
 * retry or cancel, whose retry listener reaches the map back through this object; on any other tab
 * it only sets the home fragment's locationFailed flag.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.support.v4.app.FragmentActivity;

import com.quanorel.ingage.app.FMCG.map.ViewCircumStoreMap;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class HomeLocationFailedCallback implements ViewCircumStoreMap.OnSwitchListener {
    final FmcgHomeFragment home;
    final FragmentActivity activity;

    HomeLocationFailedCallback(FmcgHomeFragment home, FragmentActivity activity) {
        this.home = home;
        this.activity = activity;
    }

    @Override
    public void onSwitched() {
        if (home.tabIndex == 1 /* FmcgHomeFragment.rightTabIndex */) {
            UiHelper.showTwoButtonDialog(activity, LabelUtils.getTemplateString(activity, R.string.dialog_hint), LabelUtils.getTemplateString(activity, R.string.location_failed), LabelUtils.getTemplateString(activity, R.string.retry), LabelUtils.getTemplateString(activity, R.string.cancel), new HomeLocationRetryClickListener(this));
        } else {
            // No dialog appears off tab 1; only this flag records the event.
            home.locationFailed = true;
        }
    }
}
