/*
 * Confirms a filter popup choice and then dismisses actionPopup. It reloads entity types with the
 * first argument true only for position 0 when scanLicense is non-empty.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FilterConfirmClickListener implements View.OnClickListener{
    final AccountFragment fragment;
    final int position;
    final boolean refresh;

    FilterConfirmClickListener(AccountFragment fragment, int position, boolean refresh) {
        this.fragment = fragment;
        this.position = position;
        this.refresh = refresh;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // For example, position 0 with an empty scanLicense, or position 2 with any license, both
        // call loadEntityTypes(false, refresh).
        if (position == 0 && !TextUtils.isEmpty(fragment.scanLicense)) {
            fragment.loadEntityTypes(true, refresh);
        } else {
            fragment.loadEntityTypes(false, refresh);
        }
        fragment.actionPopup.dismiss();
    }
}
