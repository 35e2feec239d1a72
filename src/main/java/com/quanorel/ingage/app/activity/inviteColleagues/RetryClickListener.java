/*
 * Click handler on ContactSelect's cover image that calls onCoverClicked on ContactSelect, passing
 * ContactSelect itself as the argument.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RetryClickListener implements View.OnClickListener {
    final ScrollStateRunnable scrollStateRunnable;

    RetryClickListener(ScrollStateRunnable scrollStateRunnable) {
        this.scrollStateRunnable = scrollStateRunnable;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The activity is reached through the chain from ScrollStateRunnable to DelayedUiRunnable
        // to ScrollChangeListener.
        scrollStateRunnable.delayed.scrollChangeListener.contactSelect
                .onCoverClicked(scrollStateRunnable.delayed.scrollChangeListener.contactSelect);
    }
}
