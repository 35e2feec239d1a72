/*
 * Wraps a SlideShowOneByOne that holds the pages given to addPage, each sized to fill it. The
 * constructor keeps the hosting activity's parent in menuActivity when that parent is a
 * MenuActivity, and null otherwise. Page selections made by the slide show go to a
 * TabPageItemSelectedListener built from this layout.
 */
package com.quanorel.ingage.core.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quanorel.ingage.core.activity.task.MenuActivity;

/**
 * 可左右滑动的分页：页放在SlideShowOneByOne中，嵌在MenuActivity里时只在第一页允许滑出菜单
 */
public class TabPageLayout extends FrameLayout {
	final MenuActivity menuActivity;
	private final SlideShowOneByOne pages;
	int currentPage = 0;
	TabPageListener pageListener = new NoOpTabPageListener(this);

	public interface TabPageListener {
		void onPageSelected(int page);
	}

	public TabPageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		Activity parent = context instanceof Activity ? ((Activity) context).getParent() : null;
		menuActivity = parent instanceof MenuActivity ? (MenuActivity) parent : null;
		pages = new SlideShowOneByOne(context);
		pages.setOnItemSelectedListener(new TabPageItemSelectedListener(this));
		addView(pages, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setTabPageListener(TabPageListener listener) {
		// A null listener is swapped for a new NoOpTabPageListener, so pageListener is never null.
		pageListener = listener != null ? listener : new NoOpTabPageListener(this);
	}

	public void addPage(View page) {
		pages.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public int getPageCount() {
		return pages.getChildCount();
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int page) {
		// Jumps without animation; setCurrentScreen clamps out-of-range pages and reports the
		// selection.
		pages.setCurrentScreen(page);
	}
}
