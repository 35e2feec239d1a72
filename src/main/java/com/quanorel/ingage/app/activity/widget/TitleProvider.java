/*
 * Maps a page position to the title text shown for that page.
 */
package com.quanorel.ingage.app.activity.widget;

/**
 * TitleFlowIndicator每一页的标题
 */
public interface TitleProvider {
	String getTitle(int position);
}
