/*
 * Runnable wrapper around ApprovalList.refreshCurrentTab, so that reloading the current tab can
 * run later.
 */
package com.quanorel.ingage.app.activity.approval;

class ApprovalListRefreshTask implements Runnable {
	final ApprovalList list;

	ApprovalListRefreshTask(ApprovalList list) {
		this.list = list;
	}

	@Override
	public void run() {
	    list.refreshCurrentTab();
	}
}
