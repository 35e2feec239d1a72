/*
 * Extends the support ViewPager with a scroll state that callers set and read. populate rebuilds
 * the pages by notifying the adapter, and postPopulate defers that through PagerPopulateRunnable.
 * SavedState carries the position and the adapter's saved state through a Parcel.
 */
package com.quanorel.ingage.core.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 支持库ViewPager加上可记录的滚动状态和重新填充页面的入口
 */
public class ViewPager extends android.support.v4.view.ViewPager {
	/**
	 * Starts idle and changes only through setScrollState.
	 */
	private int scrollState = SCROLL_STATE_IDLE;

	/** 一页的信息，按position排序（ItemPositionComparator） */
	static class PageItemInfo {
		Object object;
		int position;
	}

	public ViewPager(Context context) {
		super(context);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void setScrollState(int state) {
		scrollState = state;
	}

	public int getScrollState() {
		return scrollState;
	}

	/** 按适配器当前数据重新生成页面 */
	void populate() {
		// With no adapter set there is nothing to rebuild.
		if (getAdapter() != null) {
			getAdapter().notifyDataSetChanged();
		}
	}

	/** 在下一帧重新填充页面 */
	public void postPopulate() {
		post(new PagerPopulateRunnable(this));
	}

	public static class SavedState extends View.BaseSavedState {
		int position;
		Parcelable adapterState;
		ClassLoader loader;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, ClassLoader loader) {
			super(in);
			// A null loader falls back to this class's own loader so that the adapter state can
			// still be read.
			if (loader == null) {
				loader = getClass().getClassLoader();
			}
			position = in.readInt();
			adapterState = in.readParcelable(loader);
			this.loader = loader;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			// Written in the order the Parcel constructor reads them, position then adapter state;
			// the loader is not written.
			out.writeInt(position);
			out.writeParcelable(adapterState, flags);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
	}
}
