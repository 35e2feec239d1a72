/*
 * Runnable that resets the first of ApprovalListNew's entries to page 0 and asks the activity to
 * prepare its data again.
 */
package com.quanorel.ingage.app.activity.approval;

import com.quanorel.ingage.app.activity.entity.ObjectList;

class ApprovalListNewReloadTask implements Runnable {
	final ApprovalListNew list;

	ApprovalListNewReloadTask(ApprovalListNew list) {
		this.list = list;
	}

	@Override
    public void run() {
        try {
            // An exception from either step, such as an empty entries list, ends the run without
            // propagating.
            list.entries.get(0).page = 0;
            list.onPrepareData(); 
        } catch (Exception e) {
        }
        
    }
}
