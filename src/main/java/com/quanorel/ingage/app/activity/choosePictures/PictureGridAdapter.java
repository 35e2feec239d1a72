/*
 * Grid adapter for the picture chooser. Each cell is a square one third of the screen wide; index
 * 0 is a camera tile, and every other index shows a picture's thumbnail with a select mark.
 * Thumbnails go through PictureGridImageCallback, which queues views still loading as pending
 * views. When scrolling settles, onScrollStateChanged drops the pending views whose cells lie
 * outside the visible range last reported to onScroll. A tap on the camera tile starts a capture,
 * a tap on a thumbnail opens a selectable preview, and a tap on the mark is passed to the
 * OnItemClickListener given to the constructor.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.IntentHelper;

import java.io.File;
import java.util.ArrayList;

public class PictureGridAdapter extends ListStateAdapter<PictureContent> {

	Context context;
	/**
	 * This is the same list the caller passed in, including the camera placeholder that the
	 * constructor inserts at index 0.
	 */
	ArrayList<PictureContent> pictures;
	int itemSize;
	DefaultLoadListener selectionHelper;
	PictureGridAdapter.OnItemClickListener listener;
	private int firstVisibleItem;
	private int visibleItemCount;

	@Override
	public String getListName() {
		return null;
	}

	public PictureGridAdapter(Context context, int i, ArrayList arraylist, OnItemClickListener onitemclicklistener) {
		super(context, i, arraylist);
		this.context = context;
		// The list is kept by reference, and the placeholder is inserted into it. The caller's
		// list therefore grows by one and every picture index shifts up by one, and building a
		// second adapter on the same list would insert a second placeholder.
		pictures = arraylist;
		// 第 0 项留给拍照入口
		pictures.add(0, new PictureContent());

		WindowManager manager = ((Activity) context).getWindowManager();
		Display display = manager.getDefaultDisplay();
		// The cell side is a third of the display width; for example, 1080 px gives 360 px per
		// cell.
		itemSize = display.getWidth() / 3;
		// This dp_5 size is passed to the image callback as the margin set around each loaded
		// thumbnail.
		int j = context.getResources().getDimensionPixelSize(com.quanorel.ingage.app.R.dimen.dp_5);

		imageLoader = new PictureGridImageCallback(this, j);
		imageLoader.setContext(context);
		imageLoader.setThreadCount(2);
		selectionHelper = new DefaultLoadListener();
		listener = onitemclicklistener;
		imageLoader.setTask(selectionHelper);
		setState(2);
	}

	@Override
	protected void bindItemView(int i, PictureContent jsonelement, View view, boolean flag) {
		// Recycled views already carry their holder. The position is set before bind because bind
		// reads this field, not its argument.
		ItemViewHolder itemviewholder = (ItemViewHolder) view.getTag();
		itemviewholder.position = i;
		itemviewholder.bind(i);
	}

	@Override
	protected View createItemView(int i, PictureContent jsonelement, ViewGroup viewgroup, boolean flag) {
		View view = View.inflate(context, com.quanorel.ingage.app.R.layout.image_item, null);
		// Each cell gets square AbsListView params of itemSize.
		AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(itemSize, itemSize);
		view.setLayoutParams(layoutparams);
		ItemViewHolder itemviewholder = new ItemViewHolder(view);
		view.setTag(itemviewholder);
		itemviewholder.position = i;
		itemviewholder.bind(i);
		return view;
	}

	@Override
	protected View newView(int i, PictureContent jsonelement, ViewGroup viewgroup, boolean flag) {
		// Delegates to createItemView, so both creation paths give a sized view tagged with its
		// holder.
		return createItemView(i, jsonelement, viewgroup, flag);
	}

	/**
	 * Only records the visible range. Pruning of pending loads waits for onScrollStateChanged.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem; // 滚动时一屏中第一项下标
		this.visibleItemCount = visibleItemCount; // 当前一屏元素个数

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// 调用父类的实现
		super.onScrollStateChanged(view, scrollState);

		ArrayList<View> pendingViews = imageLoader.getPendingViews();
		// Any exception during pruning is caught and ignored, so the debug logging below still
		// runs.
		try {

			// 循环判断每个View的tag是否属于当前屏的item，不属于的都清理掉
			for (int j = 0; j < pendingViews.size(); j++) {
				View pendingView = pendingViews.get(j);
				// The pending view's parent is read as the cell holding the ItemViewHolder tag. A
				// parent without a tag is dropped, and a view with no parent is kept.
				View itemView = (View) pendingView.getParent();
				if (itemView != null) {
					PictureGridAdapter.ItemViewHolder holder = (PictureGridAdapter.ItemViewHolder) itemView.getTag();
					if (holder != null) {
						// A cell is kept if its position lies in first to first+count inclusive.
						// With first 6 and count 9, positions 6 to 15 stay pending and the rest
						// are dropped.
						if (holder.position > (this.firstVisibleItem + this.visibleItemCount) || holder.position < this.firstVisibleItem) {
							imageLoader.removePendingView(j);
							// Removing an entry shifts the later entries down, so j steps back to
							// check the one that moved into this slot.
							j--;
						}
					} else {
						imageLoader.removePendingView(j);
						j--;
					}
				}
			}
		} catch (Exception localException) {

		}

		// When AppContext.debug is set, logs the visible range and the position of each cell that
		// is still pending.
		boolean isOpen = AppContext.debug;
		if (isOpen) {

			ArrayList<View> imageViews = imageLoader.getPendingViews();

			DebugLog.logError("firstVisibleItem", "" + firstVisibleItem);

			DebugLog.logError("visibleItemCount", "" + visibleItemCount);
			for (int cccc = 0; cccc < imageViews.size(); cccc++) {
				View parentView = (View) imageViews.get(cccc).getParent();
				if (parentView != null && parentView.getTag() != null) {
					DebugLog.logError("item_position",
							"" + ((PictureGridAdapter.ItemViewHolder) parentView.getTag()).position);
				}
			}

		}

	}

	/**
	 * Holds one cell's views and its current position. It is also the click handler for the whole
	 * cell, or for the camera image at position 0.
	 */
	class ItemViewHolder implements android.view.View.OnClickListener {
		View itemView;
		int position;
		ImageView selectedMark;
		ImageView imageView;

		public ItemViewHolder(View view) {
			itemView = view;
			imageView = (ImageView) view.findViewById(R.id.imageView);
			selectedMark = (ImageView) view.findViewById(R.id.selected);
		}

		PictureGridAdapter getAdapter() {
			return PictureGridAdapter.this;
		}

		public void bind(int i) {

			// Branches on the position field, not on the argument i, so callers must set position
			// first.
			if (position == 0) {
				selectedMark.setVisibility(View.GONE);
				imageView.setImageResource(R.drawable.make_photo);
				imageView.setOnClickListener(this);

				// Clears any ImageRequest tag that a recycled view may carry from displayImage,
				// since the camera tile loads no image.
				imageView.setTag(null);
			} else {

				selectedMark.setVisibility(View.VISIBLE);

				// Shows default_img until the thumbnail arrives. The 0 selects the branch in
				// PictureGridImageCallback that sets the placeholder as the ImageView's image.
				imageLoader.displayImage(imageView, pictures.get(position).path, 0, R.drawable.default_img);

				DebugLog.logError("--是否取的本地图册对象", "" + position);

				// The mark follows the picture's selected flag, which PictureSelectListener
				// toggles.
				if (pictures.get(position).selected) {

					selectedMark.setImageResource(R.drawable.picture_selected);
				} else {
					selectedMark.setImageResource(R.drawable.picture_unselected);
				}
				// A new listener is made on each bind with the current position and mark, so a
				// recycled view reports its new cell.
				selectedMark.setOnClickListener(new SelectClickListener(position, selectedMark));

				itemView.setOnClickListener(this);

				DebugLog.logError("setView", "" + position);
			}

		}

		@Override
		public void onClick(View view) {
			NBSEventTrace.onClickEvent(view);

			// The camera tile captures only while the selection is below
			// ImagesActivity.maxSelectCount. Otherwise it shows the limit notice and hides it
			// again after two seconds.
			if (position == 0) {
				if (context instanceof ImagesActivity) {

					if (((ImagesActivity) context).selectedPictures.size() >= ImagesActivity.maxSelectCount) {
						// 已达到可选数量上限
						((ImagesActivity) context).limitLayout.setVisibility(View.VISIBLE);
						new Handler().postDelayed(new ItemHideLoadingRunnable(this), 2000L);
					} else {
						// Starts a camera capture with request code 101 and stores the returned
						// file path on the activity.
						String s = IntentHelper.captureImage((BaseActivity) context, 101, null,
								null).getPath();
						((ImagesActivity) context).setCameraPath(s);
					}

				}
			} else {
				// If the thumbnail's file is gone or empty, a toast is shown instead of the
				// preview. This branch casts the context to ImagesActivity without a check, so the
				// adapter must be built with one.
				File file = new File(pictures.get(position).path);
				// 当这个图片地址的文件不存在时
				if (!file.exists() || !(file.length() > 0L)) {
					// 图片已删除
					LabelUtils.makeLabelToast(context, LabelUtils.getLabelFromApp(R.string.picture_deleted), 1).show();
					return;
				}

				// 进入预览界面
				PreviewPictures.start(context, pictures, position, PreviewPictures.MODE_SELECTABLE, ((ImagesActivity) context).selectedPictures,
						true, ((ImagesActivity) context).buttonText, null);
			}

		}
	}

	/**
	 * Passes a tap on a cell's select mark to the adapter's OnItemClickListener, along with the
	 * position and the mark. Nothing happens when that listener or the list is null.
	 */
	class SelectClickListener implements View.OnClickListener {
		int position;
		ImageView imageView;

		public SelectClickListener(int position, ImageView imageView) {
			this.position = position;
			this.imageView = imageView;
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			if (pictures != null && listener != null)
				listener.onItemClick(v, position, imageView);
			

		}
	}

	/**
	 * Receives the tapped view, the adapter position (the camera tile counts as 0) and the
	 * select-mark ImageView to update.
	 */
	public static interface OnItemClickListener {
		public abstract void onItemClick(View view, int i, ImageView imageview);
	}

}
