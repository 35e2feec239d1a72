/*
 * Runs on the UI thread after ContentLoaderRunnable posts it, and puts the loaded user name into
 * the holder's userText view.
 */
package com.quanorel.ingage.app.Adapter;

class SetTextRunnable implements Runnable {
    final ContentLoaderRunnable loader;
    final String text;

    SetTextRunnable(ContentLoaderRunnable loader, String text) {
        this.loader = loader;
        this.text = text;
    }

    @Override
    public void run() {
        loader.holder.userText.setText(text);
    }
}
