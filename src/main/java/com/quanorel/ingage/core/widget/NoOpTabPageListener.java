package com.quanorel.ingage.core.widget;

/**
 * A default, no-op implementation of the TabPageListener interface.
 */
class NoOpTabPageListener implements TabPageLayout.TabPageListener {
    final TabPageLayout layout;

    NoOpTabPageListener(TabPageLayout layout) {
        this.layout = layout;
    }

    /**
     * Ignores every page selection.
     */
    @Override
    public void onPageSelected(int page) {
        // do nothing
    }
}
