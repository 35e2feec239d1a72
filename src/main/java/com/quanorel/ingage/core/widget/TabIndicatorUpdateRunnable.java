/*
 * Runnable that reapplies the indicator's stored currentIndex through setCurrentTab, so a queued
 * run redoes the tab update.
 */
package com.quanorel.ingage.core.widget;

class TabIndicatorUpdateRunnable implements Runnable {
    final TabIndicator indicator;

    TabIndicatorUpdateRunnable(TabIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void run() {
        this.indicator.setCurrentTab(this.indicator.currentIndex);
    }
}
