package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;

class CopyContentClickListener implements View.OnClickListener {
	final FeedAdapter.StreamFeedHolder holder;

	CopyContentClickListener(FeedAdapter.StreamFeedHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
	    NBSEventTrace.onClickEvent(v); 
		// The clipboard used here holds plain text only. The feed item must be a JsonFeedItem, or
		// the cast throws.
		ClipboardManager clip = (ClipboardManager) holder.contentView
				.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setText(holder.feedItem.content);
	}
}
