/*
 * UI-thread step after PmLoader. It sets pmId and, when lastSeen is positive, the updated
 * parameter on the newer-messages request (removing it otherwise). It then gives the handler the
 * conversation and starts the request with NewMessagesCallback.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import com.quanorel.ingage.core.activity.task.IpcResultTask;

class PmLoadedApplier implements Runnable {
	final PmLoader loader;

	PmLoadedApplier(PmLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.detail.latestReplyUrl.put("pmId", loader.detail.pm.id);
		if (loader.detail.lastSeen > 0L) {
			loader.detail.latestReplyUrl.put("updated",
					loader.detail.lastSeen);
		} else {
			loader.detail.latestReplyUrl.remove("updated");
		}
		((JsonMessageHandler) loader.detail.latestReplyRequest.handler).pm = loader.detail.pm;

		loader.detail
				.startAsync(
						-1,
						new IpcResultTask(
								loader.detail.latestReplyRequest),
						new NewMessagesCallback(this, loader.detail));
	}
}
