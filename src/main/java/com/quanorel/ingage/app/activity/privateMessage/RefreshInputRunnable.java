package com.quanorel.ingage.app.activity.privateMessage;

class RefreshInputRunnable implements Runnable {
    final PMDetail detail;

    RefreshInputRunnable(PMDetail pmDetail) {
        detail = pmDetail;
    }

    @Override
    public void run() {
        // Reloads messages with false, the same argument ApplyDetailRunnable passes.
        detail.loadMessages(false);
    }
}
