package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;

class DepartmentNoticeAdapterWithHeight extends DepartmentNoticeFragment.DepartmentNoticeAdapter {
    final DepartmentNoticeFragment fragment;

    DepartmentNoticeAdapterWithHeight(DepartmentNoticeFragment fragment, Context context, int resource,
                                      ArrayList items) {
        fragment.super(context, resource, items);
        this.fragment = fragment;
    }

    @Override
    public int computeFooterHeight() {
        int offset = 0;
        // an empty list takes the full screen height
        if (fragment.adapter.getState() == 3) {
            try {
                WindowManager manager = fragment.getActivity()
                        .getWindowManager();
                Display display = manager.getDefaultDisplay();
                offset = display.getHeight();
            } catch (Exception ignored) {
            }
        } else {
            offset = super.computeFooterHeight();
        }
        return offset;
    }
}
