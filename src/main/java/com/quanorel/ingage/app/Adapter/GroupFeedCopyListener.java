/*
 * Copies the text of any feed holder in the detail list to the system clipboard on click, using
 * the base holder's content view and feed.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class GroupFeedCopyListener implements View.OnClickListener
{
	final FeedDetailAdapter.BaseFeedHolder holder;

	GroupFeedCopyListener(FeedDetailAdapter.BaseFeedHolder baseFeedHolder)
	{
		holder = baseFeedHolder;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);

		// The holder must already be bound, since both its content view and feed are read at click
		// time.
		ClipboardManager clipboardManager = (ClipboardManager) holder.feedContent.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardManager.setText(holder.feed.content);

	}

}
