/*
 * Can be run from any thread; it passes itself to a KeyboardShowRunnable posted with
 * runOnUiThread, which then opens the keyboard for the search field.
 */
package com.quanorel.ingage.app.activity.bigData;

/**
 * 因为UI控件只能在主线程控。所以这里开启虚拟键盘的控制放在主线程中来实现
 */
class KeyboardShowRunner implements Runnable {
    final CompanyViewPager activity;

    KeyboardShowRunner(CompanyViewPager companyViewPager)
    {
        super();
        activity = companyViewPager;
    }

    public void run()
    {
        activity.runOnUiThread(new KeyboardShowRunnable(this));
    }
}
