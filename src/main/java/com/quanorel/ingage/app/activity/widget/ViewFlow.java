/*
 * Wraps a ViewPager that fills this frame and adapts a plain list Adapter to it through
 * FlowPagerAdapter. FlowPagerAdapter asks the Adapter for a view per page and records each live
 * page by position. That record lets the page-change callback give the listener the selected
 * page's view along with its position.
 */
package com.quanorel.ingage.app.activity.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;

import com.quanorel.ingage.app.R;

/**
 * 横向逐页浏览Adapter提供的视图（图片预览）；两侧各预先保留sideBuffer页，切换页后回调PageChangeListener
 */
public class ViewFlow extends FrameLayout {

	public interface PageChangeListener {
		void onPageSelected(View view, int position);
	}

	final ViewPager pager;
	Adapter adapter;
	PageChangeListener pageListener;
	/**
	 * Filled in instantiateItem and emptied in destroyItem, so it holds only the pages the pager
	 * currently keeps attached.
	 */
	final SparseArray<View> pages = new SparseArray<View>();

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		// A view's state is saved and restored only when it has an id, so the pager needs one.
		pager.setId(R.id.viewflow);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.viewFlowAttrs);
			// When the attribute is absent this defaults to 2 pages on each side; with no attrs at
			// all, the ViewPager's own limit stays.
			setSideBuffer(a.getInt(R.styleable.ViewFlow_sidebuffer, 2));
			a.recycle();
		}
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (pageListener != null) {
					// If the selected page is not in pages, SparseArray.get returns null and the
					// listener receives a null view.
					pageListener.onPageSelected(pages.get(position), position);
				}
			}
		});
	}

	public void setSideBuffer(int sideBuffer) {
		pager.setOffscreenPageLimit(sideBuffer);
	}

	public Adapter getAdapter() {
		return adapter;
	}

	public void setAdapter(Adapter adapter, int initialPosition) {
		this.adapter = adapter;
		// A new FlowPagerAdapter is created each time, so the pager reads the count from the new
		// Adapter.
		pager.setAdapter(new FlowPagerAdapter());
		setSelection(initialPosition);
	}

	public int getSelectedItemPosition() {
		return pager.getCurrentItem();
	}

	public void setSelection(int position) {
		// Passing false jumps straight to the page, without a smooth scroll.
		pager.setCurrentItem(position, false);
	}

	public void setOnViewSwitchListener(PageChangeListener listener) {
		pageListener = listener;
	}

	class FlowPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// convertView is passed as null, so the Adapter builds a new view for every page and
			// no view is recycled.
			View view = adapter.getView(position, null, container);
			pages.put(position, view);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			pages.remove(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the page key, so identity comparison is
			// enough.
			return view == object;
		}
	}
}
