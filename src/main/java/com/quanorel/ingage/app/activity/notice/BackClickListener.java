/*
 * Back button handler for NoticeFragment. It reports the click to NBSEventTrace, then finishes the
 * hosting activity if the fragment still has one.
 */
package com.quanorel.ingage.app.activity.notice;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BackClickListener implements View.OnClickListener {
    final NoticeFragment fragment;

    BackClickListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
