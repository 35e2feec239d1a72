/*
 * Posted with a delay by VisitStoreList, it moves onto that screen's UI thread to hide the
 * created-account tip.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

class CreatedAccountTipRunnable implements Runnable {

    final VisitStoreList list;

    CreatedAccountTipRunnable(VisitStoreList list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.runOnUiThread(new HideCreatedAccountTipRunnable(this));
    }
}
