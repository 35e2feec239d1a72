/*
 * Reloads the group's current folder by calling onFolderChanged(false, -1). DocsScrollListener
 * makes the same call to load more files.
 */
package com.quanorel.ingage.app.activity.group;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReloadClickListener implements View.OnClickListener {

    final GroupDetail group;

    ReloadClickListener(final GroupDetail group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        group.onFolderChanged(false, -1);
    }
}
