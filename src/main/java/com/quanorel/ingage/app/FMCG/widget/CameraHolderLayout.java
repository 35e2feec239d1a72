/*
 * Lays out pictures as a grid of square thumbnails, five per row, using horizontal rows stacked in
 * this vertical LinearLayout. loadPictures clears and rebuilds the whole grid each time it runs.
 * Each picture opens PicturePreviewListener on click. While fewer than maxCount pictures exist, a
 * trailing add tile is appended, and in an editable VisitMain it opens AlbumOpenListener. The
 * context must be an Activity, because the screen width is read from its window manager.
 */
package com.quanorel.ingage.app.FMCG.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.choosePictures.DefaultLoadListener;
import com.quanorel.ingage.core.adapter.ImageLoader;

import java.util.ArrayList;

/**
 * 以宫格显示多张图片
 */
public class CameraHolderLayout extends LinearLayout {

    private int columnCount = 5;
    private int maxCount = 9;
    /**
     * 图片集合
     */
    public ArrayList<PictureContent> pictures = new ArrayList<PictureContent>();

    private Context context;

    /**
     * This constructor builds no grid, so loadPictures must be called before anything shows.
     */
    public CameraHolderLayout(Context context) {
        super(context);
        this.context = context;
    }

    public CameraHolderLayout(Context context,
                              AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Called with the still-empty list, so an inflated layout starts with just the add tile.
        loadPictures(this.context, pictures);
    }

    public void loadPictures(final Context context, final ArrayList<PictureContent> images) {

        // 宽度均分
        int windowsWidth = ((Activity) context).getWindowManager()
                .getDefaultDisplay().getWidth();
        // Example: a 1080-pixel screen gives 216 per column. With a 10-pixel margin the thumbnail
        // is 216 - 30 = 186, and with margins on both sides a cell takes 206, which leaves slack
        // in each column.
        int itemWidth = windowsWidth / columnCount;

        int margin = getResources().getDimensionPixelSize(R.dimen.dp_5);

        // 视图宽度
        int width = itemWidth - 3 * margin;
        final ImageLoader binder = new BitmapImageBinder(this, width, margin);
        binder.setContext(context);
        binder.setTask(new DefaultLoadListener());
        this.setOrientation(LinearLayout.VERTICAL);
        this.removeAllViews();

        // One extra cell is reserved for the add tile until maxCount is reached. Example: 3
        // pictures give 4 cells in one row; 5 give 6 cells, with the add tile alone on the second
        // row; 9 give 9 cells in rows of 5 and 4.
        int size = images.size() >= maxCount ? images.size() : (images.size() + 1);
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.setMargins(margin, margin, margin, margin);
            imageView.setLayoutParams(params);
            // A new row starts at each multiple of columnCount, and every cell is added to the
            // last row.
            if (i % columnCount == 0) {
                LinearLayout rowLayout = new LinearLayout(context);
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lParams.gravity = Gravity.CENTER;
                rowLayout.setLayoutParams(lParams);
                this.removeView(rowLayout);
                this.addView(rowLayout);
            }

            if (i < images.size()) {
                binder.displayImage(imageView,
                        images.get(i).path, 0,
                        R.drawable.default_img);
                // The position handed to the preview is 1-based.
                imageView.setOnClickListener(new PicturePreviewListener(this, context, images, i + 1));
            } else {
                if (images.size() >= maxCount) {
                    LinearLayout lLayout = (LinearLayout) getChildAt(getChildCount() - 1);
                    this.removeView(lLayout);
                } else {
                    imageView.setImageResource(R.drawable.expense_take_picture_select);
                    // Outside VisitMain, or when it is view-only, the add tile is shown but does
                    // nothing on click.
                    if (context instanceof VisitMain && !((VisitMain) context).seeOnly) {
                        AlbumOpenListener albumOpenListener = new AlbumOpenListener(this, context, images);
                        imageView.setOnClickListener(albumOpenListener);
                    }
                }
            }
            LinearLayout inner = (LinearLayout) getChildAt(getChildCount() - 1);
            inner.addView(imageView);
        }
    }

    /**
     * Affects only the next loadPictures call; the current grid is not rebuilt.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }


}
