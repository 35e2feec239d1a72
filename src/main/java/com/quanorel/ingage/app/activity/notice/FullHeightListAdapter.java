/*
 * NoticeAdapter variant whose footer fills the screen while the fragment's adapter is in state 3.
 * The footer height is then the display height minus the dp_85 dimension.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;

import com.quanorel.ingage.app.R;

import java.util.ArrayList;

class FullHeightListAdapter extends NoticeFragment.NoticeAdapter {
    final NoticeFragment fragment;

    FullHeightListAdapter(NoticeFragment fragment, Context context, int itemLayoutId, ArrayList list) {
        // NoticeAdapter is an inner class of NoticeFragment, so the fragment is passed as its
        // enclosing instance.
        fragment.super(context, itemLayoutId, list);
        this.fragment = fragment;
    }

    @Override
    public int computeFooterHeight() {
        // Checks the state of fragment.adapter, not of this adapter.
        if (fragment.adapter.getState() == 3) {
            try {
                // Any exception, such as a null activity after detachment, is caught and the
                // method returns a footer height of 0.
                return fragment.getActivity().getWindowManager().getDefaultDisplay().getHeight() - fragment.getResources().getDimensionPixelSize(R.dimen.dp_85);
            } catch (Exception e) {
            }
        } else {
            return super.computeFooterHeight();
        }
        return 0;
    }
}
