package com.quanorel.ingage.app.activity.notice;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;

class MarkAllReadClickListener implements View.OnClickListener {
    final DepartmentNoticeFragment fragment;

    MarkAllReadClickListener(DepartmentNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            IosBottomDialog dialog = (IosBottomDialog) activity.findViewById(R.id.ios_bottom_dialog);
            int textColor = Color.parseColor("#FF2898E0");
            String[] options = {
                    LabelUtils.getTemplateString(activity, R.string.all_are_read)
            };
            int[] optionTextColors = {textColor};
            View.OnClickListener[] listeners = {
                    new MarkAllReadConfirmListener(this)
            };
            dialog.setButtons(options, optionTextColors, listeners);
            dialog.setVisibility(View.VISIBLE);
        }
    }
}
