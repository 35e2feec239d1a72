/*
 * Copies the text content of a praise or ask holder's feed item to the system clipboard when its
 * view is clicked, reaching the clipboard service through the holder view's context.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 复制动态内容到剪贴板
 * */
class ItemContentCopyListener implements View.OnClickListener {
	final FeedAdapter.PraiseAskFeedHolder holder;

	ItemContentCopyListener(FeedAdapter.PraiseAskFeedHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		ClipboardManager c = (ClipboardManager) holder.view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		c.setText(holder.feedItem.content);
	}
}
