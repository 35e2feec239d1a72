/*
 * onShow hides siftConditionsLayout, resets the screen button, clears titles and reloads with
 * loadItems(true). onHide does nothing.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;

import com.quanorel.ingage.app.activity.entity.SiftConditionsLayout;

class SiftResetListener implements SiftConditionsLayout.ActionListener{
    final AccountFragment fragment;

    SiftResetListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow() {
        fragment.siftConditionsLayout.setVisibility(View.GONE);
        fragment.resetScreenButton();
        fragment.titles.clear();
        fragment.loadItems(true);
    }

    @Override
    public void onHide() {
    }
}
