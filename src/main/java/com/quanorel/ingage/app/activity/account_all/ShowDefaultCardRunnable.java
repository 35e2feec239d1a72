/*
 * Posted to the UI thread when recognition fails, so that the original card URL is shown in the
 * card view.
 */
package com.quanorel.ingage.app.activity.account_all;

class ShowDefaultCardRunnable implements Runnable {
    final CardRecognizeTask parent;

    ShowDefaultCardRunnable(CardRecognizeTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.account.showCardView(parent.cardUrl);
    }
}
