/*
 * Pager adapter whose pages default to full width (1f); getPageWidthRatio returns whatever
 * getPageWidth gives, including overrides.
 */
package com.quanorel.ingage.core.view;

import android.support.v4.view.PagerAdapter;

public abstract class PageWidthRatioAdapter extends PagerAdapter{
    public float getPageWidth(int pos) {
        return 1f;
    }

    public float getPageWidthRatio(int pos) {
        return getPageWidth(pos);
    }
}
