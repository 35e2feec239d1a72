/*
 * Copies the text of the feed item bound to a holder onto the clipboard when it is clicked.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CopyContentClickListener implements View.OnClickListener {
	final FeedAdapter.StreamFeedHolder holder;

	CopyContentClickListener(FeedAdapter.StreamFeedHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
	    NBSEventTrace.onClickEvent(v); 
		// The clipboard used here holds plain text only.
		ClipboardManager clip = (ClipboardManager) holder.contentView
				.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		// The item is read from the holder at click time, so a reused holder copies whichever feed
		// item it shows at that moment.
		clip.setText(holder.feedItem.content);
	}
}
