/*
 * Re-requests the message list only when some messages are loaded, then always calls initData on
 * the fragment.
 */
package com.quanorel.ingage.app.Fragment;

class RefreshTask implements Runnable {
    final MessageFragment fragment;

    RefreshTask(final MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!this.fragment.pmItems.isEmpty()) {
            this.fragment.requestPmList(false, true);
        }
        this.fragment.initData();
    }
}
