package com.quanorel.ingage.app.activity.notice;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DepartmentRetryClickListener implements View.OnClickListener {
    final DepartmentNoticeFragment fragment;

    DepartmentRetryClickListener(DepartmentNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.loadAnnouncements();
    }
}
