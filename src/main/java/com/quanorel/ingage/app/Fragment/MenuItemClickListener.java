/*
 * Click handler for one custom menu entry: it opens CustomizeList for that entry, passing the
 * entry name as a numeric id and its label as the screen title.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.activity.customize.CustomizeList;
import com.quanorel.ingage.app.util.LabelUtils;

class MenuItemClickListener implements View.OnClickListener {
    final MenuFragment fragment;
    final JsonMenuItem item;

    MenuItemClickListener(final MenuFragment fragment, final JsonMenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(final View view) {
        // The click is reported to the tracing hook before anything else, even when the fragment
        // is detached.
        NBSEventTrace.onClickEvent(view);
        final FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            this.fragment.customTitle = LabelUtils.getLabel(this.fragment.getActivity(), this.item.name, true);
            final Intent intent = new Intent(activity, CustomizeList.class);
            // The name is parsed with Long.valueOf, so a name that is not a plain number throws
            // NumberFormatException here.
            intent.putExtra("id", Long.valueOf(this.item.name));
            intent.putExtra("customizemain_title", this.fragment.customTitle);
            this.fragment.startActivity(intent);
        }
    }
}
