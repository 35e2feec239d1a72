/*
 * Posted when recognition succeeds but no output image exists, so that the original card URL is
 * shown instead.
 */
package com.quanorel.ingage.app.activity.account_all;

class ShowLoadedCardRunnable implements Runnable {
    final CardRecognizeTask parent;

    ShowLoadedCardRunnable(CardRecognizeTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.account.showCardView(parent.cardUrl);
    }
}
