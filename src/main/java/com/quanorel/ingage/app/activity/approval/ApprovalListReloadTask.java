/*
 * Reloads tabs 0 and 1 from page 1, resetting each page counter just before its own load; tab 2 is
 * left as it is.
 */
package com.quanorel.ingage.app.activity.approval;

class ApprovalListReloadTask implements Runnable {
	final ApprovalList list;

	ApprovalListReloadTask(ApprovalList list) {
		this.list = list;
	}

    @Override
    public void run()
    {
        list.minePage = 1;
        list.loadList(0);    
        list.othersPage = 1;
        list.loadList(1);  
    }
}
