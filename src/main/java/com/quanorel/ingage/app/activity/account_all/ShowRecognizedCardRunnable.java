/*
 * Posted after a successful recognition to show the newly written card image, whose path is kept
 * in filePath rather than read from the parent.
 */
package com.quanorel.ingage.app.activity.account_all;

class ShowRecognizedCardRunnable implements Runnable {
    final CardRecognizeTask parent;
    final String filePath;

    ShowRecognizedCardRunnable(CardRecognizeTask parent, String filePath) {
        this.parent = parent;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        parent.account.showCardView(filePath);
    }
}
