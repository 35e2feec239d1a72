/*
 * Runs on the UI thread after a bounds change. It scrolls the message list to the end, closes the
 * attachment panel (clearing its icons and stopping voice) and the emoji area if they are shown,
 * and resets the emoji button icon.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.quanorel.ingage.app.R;

class ScrollUiRunnable implements Runnable {
    final ScrollPostRunnable parent;

    ScrollUiRunnable(ScrollPostRunnable scrollPostRunnable) {
        parent = scrollPostRunnable;
    }

    @Override
    public void run() {
        parent.parent.detail.messageList.setSelection(parent.parent.detail.items.size() - 1);
        if (parent.parent.detail.addPicturePart.getVisibility() == View.VISIBLE) {
            parent.parent.detail.addPicturePart.setVisibility(View.GONE);
            parent.parent.detail.clearAttachIcons();
            parent.parent.detail.addPicturePart.getVisibility();
            parent.parent.detail.stopVoice();
        }
        if (parent.parent.detail.emojiArea.getVisibility() == View.VISIBLE) {
            parent.parent.detail.emojiArea.setVisibility(View.GONE);
        }
        // The icon is reset even when the emoji area was already hidden.
        parent.parent.detail.emojiButton
                .setImageResource(R.drawable.emoji_button);
    }
}
