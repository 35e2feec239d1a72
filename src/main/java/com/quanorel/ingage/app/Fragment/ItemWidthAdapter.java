/*
 * Message list adapter that shrinks the footer height computed by its parent, reading pixel sizes
 * through the fragment's resources.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Context;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.view.ActivitySlider;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

class ItemWidthAdapter extends com.quanorel.ingage.app.activity.privateMessage.PMListAdapter {
    final MessageFragment fragment;

    ItemWidthAdapter(final MessageFragment fragment, final Context context, final int n, final ArrayList list, final ManualListView manualListView, final ActivitySlider activitySlider, final MessageFragment messageFragment) {
        super(context, n, list, manualListView, activitySlider, messageFragment);
        this.fragment = fragment;
    }

    @Override
    public int computeFooterHeight() {
        // Base height minus two dp_60 sizes and one dp_50 size: with 500 from super and sizes of
        // 120 and 100 pixels, 500 - 240 - 100 = 160, and nothing clamps the result at zero.
        return super.computeFooterHeight() - this.fragment.getResources().getDimensionPixelSize(R.dimen.dp_60) * 2 - this.fragment.getResources().getDimensionPixelSize(R.dimen.dp_50);
    }
}
