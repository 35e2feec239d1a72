/*
 * Feed adapter for the profile fragment whose footer fills the rest of the screen while the
 * fragment's feed adapter is in state 3; otherwise it uses the inherited height.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Context;

import com.quanorel.ingage.app.Adapter.FeedAdapter;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.notice.AtMeFragment;

import java.util.ArrayList;

class ListHeightAdapter extends FeedAdapter {
    final PersonProfileFragment fragment;

    ListHeightAdapter(PersonProfileFragment personProfileFragment, Context context, int i, ArrayList arrayList, AtMeFragment atMeFragment) {
        super(context, i, arrayList, atMeFragment);
        fragment = personProfileFragment;
    }

    @Override
    public int computeFooterHeight() {
        if (fragment.feedAdapter.getState() == 3) {
            try {
                // Display height minus dp_350 in pixels, e.g. 1920 − 1050 = 870. If this throws,
                // the method falls through and returns 0.
                return fragment.activity.getWindowManager().getDefaultDisplay().getHeight() - fragment.getResources().getDimensionPixelSize(R.dimen.dp_350);
            } catch (Exception e) {
            }
        } else {
            return super.computeFooterHeight();
        }
        return 0;
    }
}
