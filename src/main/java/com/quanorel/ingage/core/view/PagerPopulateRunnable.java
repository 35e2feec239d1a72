/*
 * When run, calls setScrollState(0) on the given pager and then populate, in that order.
 */
package com.quanorel.ingage.core.view;

class PagerPopulateRunnable implements Runnable {
    final ViewPager pager;
    
    PagerPopulateRunnable(ViewPager pager) {
        this.pager = pager;
    }
    
    @Override
    public void run() {
        pager.setScrollState(0);
        pager.populate();
    }
}
