/*
 * Lays out picture thumbnails as rows inside a vertical LinearLayout, in two modes. populate
 * builds an editable grid of up to nine pictures plus an add tile, with preview and add listeners.
 * populateGrid builds a display with no add tile, two per row for exactly four pictures and three
 * otherwise. Both clear all children first and size cells from the screen width. The columns field
 * is shared: populateGrid overwrites it and populate reads it.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

public class ImageLayout extends LinearLayout {
    View.OnClickListener clickListener;

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Starts at 4 but is left at 2 or 3 after populateGrid, so a later populate uses that row
     * width instead.
     */
    private int columns = 4;

    public ImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    public ImageLayout(Context context) {
        super(context);
    }

    public void populate(Context context, ArrayList<PictureContent> pictures) {
        // The context must be an Activity because it is cast to reach the display. With 1080 px
        // over 4 columns each slot is 270, and two 15 px margins leave a 240 px cell.
        int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / columns;
        int margin = getResources().getDimensionPixelSize(R.dimen.dp_5);
        int per = width - margin * 2;
        ImageLoader loader = new SquareThumbnailLoader(this, per, margin);
        loader.setContext(context);
        loader.setTask(new DefaultLoadListener());
        this.setOrientation(LinearLayout.VERTICAL);
        this.removeAllViews();
        // The limit is fixed at nine here. Below it, one extra cell holds the add tile, so 5
        // pictures yield 6 cells: a row of four and a row of two.
        int count = pictures.size() >= 9 ? pictures.size() : pictures.size() + 1;
        for (int i = 0; i < count; i++) {
            ImageView im = new ImageView(context);
            im.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(per, per);
            params.setMargins(margin, margin, margin, margin);
            im.setLayoutParams(params);
            // A new row starts at every multiple of columns, and i starts at 0, so the last child
            // is always a row when the image is added below.
            if (i % columns == 0) {
                LinearLayout ll = new LinearLayout(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;

                ll.setLayoutParams(lp);
                this.removeView(ll);
                this.addView(ll);
            }
            if (i < pictures.size()) {
                DebugLog.logError("--我的路径:选中的", pictures.get(i).path);
                loader.displayImage(im, pictures.get(i).path, 0, R.drawable.default_img);
                im.setOnClickListener(new SquarePreviewClickListener(this, context, pictures, i + 1));
            } else {
                if (pictures.size() >= 9) {
                    // 清除多余的
                    this.removeView(this.getChildAt(this.getChildCount() - 1));
                } else {
                    im.setImageResource(R.drawable.member_add);
                    im.setOnClickListener(new ImageLayoutClickListener(this, context, pictures));
                }
            }
            ((LinearLayout) this.getChildAt(this.getChildCount() - 1)).addView(im);
        }
    }

    public void populateGrid(Context context, ArrayList<PictureContent> pictures) {
        this.setOrientation(LinearLayout.VERTICAL);
        this.removeAllViews();
        int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        int margin = getResources().getDimensionPixelSize(R.dimen.dp_5);
        // The width, less a fixed side allowance, is always split by three, even when four
        // pictures use two columns. With 1080 px and a 300 px allowance that is 780 / 3 = 260, and
        // two 15 px margins leave 230.
        int per = (width - getResources().getDimensionPixelSize(R.dimen.dp_100)) / 3 - margin * 2;
        ImageLoader loader = new ImageLayoutBitmapCallback(this, per, margin);
        loader.setContext(context);
        loader.setTask(new DefaultLoadListener());
        // An empty list builds no rows and leaves the layout empty.
        int count = pictures.size();
        if (count == 4) {// 4张图片每行两张
            columns = 2;
        } else {
            columns = 3;
        }

        for (int i = 0; i < count; i++) {
            ImageView im = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(per, per);
            im.setScaleType(ImageView.ScaleType.CENTER_CROP);
            params.setMargins(margin, margin, margin, margin);
            im.setLayoutParams(params);
            if (i % columns == 0) {
                LinearLayout ll = new LinearLayout(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                ll.setLayoutParams(lp);
                this.removeView(ll);
                this.addView(ll);
            }
            DebugLog.logError("--我的路径:选中的", pictures.get(i).path);
            // The image is loaded from the pic field rather than path, and the preview listener
            // receives the one-based position i + 1.
            loader.displayImage(im, pictures.get(i).pic, 0, R.drawable.default_img);
            im.setOnClickListener(new PreviewClickListener(this, context, pictures, i + 1));
            ((LinearLayout) this.getChildAt(this.getChildCount() - 1)).addView(im);
        }
    }

}
