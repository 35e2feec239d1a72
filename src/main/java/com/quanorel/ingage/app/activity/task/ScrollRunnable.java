/*
 * Carries one top position from ScrollPositionListener and moves the check onto the UI thread
 * through runOnUiThread with a ScrollCheckRunnable.
 */
package com.quanorel.ingage.app.activity.task;

class ScrollRunnable implements Runnable {

    final ScrollPositionListener listener;

    final int position;


    ScrollRunnable(ScrollPositionListener scrollPositionListener, int top) {
        listener = scrollPositionListener;
        position = top;
    }

    @Override
    public void run() {
        listener.detail.runOnUiThread(new ScrollCheckRunnable(this));
    }
}
