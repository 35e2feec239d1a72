package com.quanorel.ingage.app.FMCG.actions;

class HideProgressRunnable
        implements Runnable {
    final DismissRunnable outer;

    HideProgressRunnable(DismissRunnable dismissRunnable) {
        this.outer = dismissRunnable;
    }

    /**
     * Reloads the fragment's list once the reject has finished.
     */
    public void run() {
        this.outer.outer.click.outer.callback.refresh();
    }
}
