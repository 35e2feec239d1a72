/*
 * Loads the whole message list into the shared static PrivateMessageDbHelper.cachedPms, then fills
 * pinyin for each entry missing pinyin or short_pinyin, logging how long each phase took. Because
 * cachedPms is assigned before the pinyin pass, other readers can see entries whose pinyin is
 * still empty.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;
import android.text.TextUtils;

import com.quanorel.ingage.core.util.DebugLog;

final class PreloadPMTask implements Runnable {
	final Context context;

	PreloadPMTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		long start = System.currentTimeMillis();
		PrivateMessageDbHelper.cachedPms = PrivateMessageDbHelper.loadPmList(-1, context, true);
		long current = System.currentTimeMillis();
		DebugLog.logError("pmList", "" + (current - start));
		for (JsonPM pm : PrivateMessageDbHelper.cachedPms) {
			if (TextUtils.isEmpty(pm.pinyin) || TextUtils.isEmpty(pm.short_pinyin))
				PrivateMessageDbHelper.updatePinyin(pm, context);
		}
		long end = System.currentTimeMillis();
		DebugLog.logError("pmList", "" + (end - current));
	}
}
