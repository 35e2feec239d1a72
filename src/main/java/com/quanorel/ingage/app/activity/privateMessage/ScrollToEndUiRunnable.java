package com.quanorel.ingage.app.activity.privateMessage;

class ScrollToEndUiRunnable implements Runnable {
    final ScrollToEndRunnable2 parent;

    ScrollToEndUiRunnable(ScrollToEndRunnable2 scrollToEndRunnable2) {
        parent = scrollToEndRunnable2;
    }

    @Override
    public void run() {
        // Selects the last row. An empty items list gives index -1 here.
        parent.detail.messageList.setSelection(parent.detail.items.size() - 1);
    }
}
