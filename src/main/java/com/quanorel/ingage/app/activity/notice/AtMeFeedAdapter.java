package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.WindowManager;

import com.quanorel.ingage.app.Adapter.FeedAdapter;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.ArrayList;

class AtMeFeedAdapter extends FeedAdapter {
    final AtMeFragment fragment;

    AtMeFeedAdapter(AtMeFragment fragment, Context context, int resource,
                    ArrayList items, AtMeFragment feedFragment) {
        super(context, resource, items, feedFragment);
        this.fragment = fragment;
    }

    @Override
    public int computeFooterHeight() {
        int offset = 0;
        if (fragment.adapter.getState() == 3) {
            try {
                WindowManager manager = fragment.getActivity()
                        .getWindowManager();
                Display display = manager.getDefaultDisplay();
                offset = display.getHeight() - fragment.getResources()
                        .getDimensionPixelSize(R.dimen.dp_85);
            } catch (Exception ignored) {
            }
        } else {
            offset = super.computeFooterHeight();
        }
        return offset;
    }

    @Override
    public String getListName() {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return "";
        } else {
            return LabelUtils.getTemplateString(activity, R.string.at_me_feed);
        }
    }
}
