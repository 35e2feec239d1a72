/*
 * UI-thread step that merges messages read from the local database by LocalMessagesLoader into the
 * screen's item list. It restores any saved draft into the input box, resets multi-select state,
 * positions the list and, on the first page, marks the conversation read. It works directly on
 * many PMDetail fields. isFirstPage is cleared at the end, so the first-page branches apply only
 * to the first load.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.text.TextUtils;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.EmojiHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

class LocalMessagesApplier implements Runnable {
	final  LocalMessagesLoader loader;
   /**
    * Items built by TimeHeaderAdder: time headers mixed with JsonMessage entries, already in
    * display order.
    */
   final ArrayList messages;
	LocalMessagesApplier(LocalMessagesLoader loader,ArrayList messages) {
		this.loader= loader;
		this.messages = messages;
	}

	@Override
	public void run() {
		// The text watcher is detached while the draft is written, so restoring it raises no
		// change events. The send button is then shown and the attach button hidden, as for
		// non-empty input.
		if(!TextUtils.isEmpty(loader.detail.pm.draftContent)){
			loader.detail.messageInput.removeTextChangedListener(loader.detail.textWatcher);
			loader.detail.messageInput.setText(EmojiHelper.toSpannable(loader.detail, loader.detail.pm.draftContent));
			loader.detail.findViewById(R.id.button_message).setVisibility(View.VISIBLE);
			loader.detail.findViewById(R.id.add_attach).setVisibility(View.GONE);
			loader.detail.messageInput.addTextChangedListener(loader.detail.textWatcher);
		}
		
		 loader.detail.refreshStarted = false;
		if (!messages.isEmpty()) {
			int localCount = messages.size();
			// Local items are prepended unless this is the first page and server messages are
			// already present in detail.messages. On any later page they are always prepended as
			// older history.
			if (!loader.detail.isFirstPage || loader.detail.messages == null
					|| loader.detail.messages.messages == null
					|| loader.detail.messages.messages.isEmpty()) {
				loader.detail.items.addAll(0, messages);
			}

			// In multi-select mode, every message's selection, the selected id sets, the count and
			// the bundle caches are reset and a visible delete bar is hidden, so the title reads
			// zero selected.
			if (PMDetail.sSelectMode) {
				for (int i = 0; i < loader.detail.items.size(); i++) {
					if (loader.detail.items.get(i) instanceof JsonMessage) {
						((JsonMessage) loader.detail.items.get(i)).selected = false;
					}
				}
				loader.detail.adapter.messageIds.clear();
				loader.detail.adapter.fileIds.clear();
				loader.detail.adapter.selectedCount = 0;
				if (loader.detail.deleteBar.getVisibility() == View.VISIBLE) {
					loader.detail.setDeleteBarGone(loader.detail.deleteBar);
				}
				loader.detail.titleView
						.setText(LabelUtils.getTemplateString(loader.detail,
								R.string.selected_messages).replace("N",
								"" + loader.detail.adapter.selectedCount));
				loader.detail.confirmButton.setText(LabelUtils
						.getTemplateString(loader.detail, R.string.select_all));
				loader.detail.titleView
						.setText(LabelUtils
								.getLabelFromApp(R.string.selected_messages)
								.replace("N",
										"" + loader.detail.adapter.selectedCount));
				loader.detail.adapter.bundleCache.clear();
				loader.detail.adapter.bundleExtras.clear();
				loader.detail.confirmButton.setText(LabelUtils
						.getLabelFromApp(R.string.select_all));
			}
			loader.detail.adapter.notifyDataSetChanged();
			DebugLog.logError("pmMessageHasRead11",
					""+loader.detail.items.size() + "..." + localCount);
			// The first page scrolls to the last item. Later pages select index localCount, the
			// first row after the prepended block; for example, 10 prepended items select row 10,
			// the row that was on top before.
			if (loader.detail.isFirstPage) {
				loader.detail.messageList
						.setSelection(loader.detail.items.size() - 1);
			} else {
				loader.detail.messageList.setSelection(localCount);
			}
		}
		loader.detail.hideLoadingOlder();
		// When no server messages exist yet, a nonzero readState is already an index in the headed
		// list (rewritten by the loader). It selects readState - 1 only if the adapter has more
		// rows than readState; a zero readState scrolls to the end.
		if (loader.detail.isFirstPage) {
			loader.detail.markAsRead(true);
			if (loader.detail.messages == null) {
				if (loader.detail.pm.readState != 0) {
					if (loader.detail.adapter.getCount() > loader.detail.pm.readState) {
						loader.detail.messageList.setSelection(loader.detail.pm.readState - 1);
					}
				} else {
					loader.detail.messageList.setSelection(loader.detail.items.size() - 1);
				}
			}
		}
		// draftMessage is set only when the last item is a message rather than a time header.
		if(!loader.detail.items.isEmpty()){
			if(loader.detail.items.get(loader.detail.items.size()-1) instanceof JsonMessage){
				loader.detail.draftMessage = (JsonMessage)loader.detail.items.get(loader.detail.items.size()-1);
			}
		}

		// Cleared here so every later run takes the older-history path.
		loader.detail.isFirstPage = false;
	}

}
