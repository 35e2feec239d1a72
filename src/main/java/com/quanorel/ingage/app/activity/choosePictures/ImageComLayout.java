/*
 * Builds a grid of picture thumbnails inside a vertical LinearLayout, one horizontal row per
 * columnCount cells, ending with an add tile while fewer than maxCount pictures are shown. The XML
 * constructor reads the column count, the limit and an auto-load flag. populate then rebuilds
 * every child from the list it is given, sizing cells from the screen width. It wires each
 * thumbnail to a preview listener and the add tile to a caller-supplied or default listener.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.adapter.ImageLoader;

import java.util.ArrayList;

public class ImageComLayout extends LinearLayout {
    /**
     * Read only by the auto-load path in the XML constructor, where it is still empty, so that
     * call shows just the add tile; populate does not store the list it receives here.
     */
    public ArrayList<PictureContent> pictures = new ArrayList<PictureContent>();
    private View.OnClickListener addClickListener;
    // 横向图片个数
    private int columnCount = 4;
    // 最大图片量
    private int maxCount = 9;
    // 是否自动加载
    private boolean autoLoad;

    public ImageComLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.imageComLayoutAttrs);
        // Attributes are read by index within imageComLayoutAttrs: 0 is the column count (default
        // 4), 1 the limit (default 9), 2 auto-load (default false).
        columnCount = t.getInt(0, 4);
        maxCount = t.getInt(1, 9);
        autoLoad = t.getBoolean(2, false);
        if (autoLoad) {
            populate(context, pictures);
        }
        t.recycle();
    }

    public ImageComLayout(Context context) {
        super(context);
    }

    public void populate(Context context, ArrayList<PictureContent> pictures) {
        // The context must be an Activity because it is cast to reach the display. With 1080 px
        // over 4 columns each slot is 270, and a 24 px margin times three leaves a 198 px cell.
        int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / columnCount;
        int margin = getResources().getDimensionPixelSize(R.dimen.dp_8);
        int per = width - margin * 3;
        ImageLoader loader = new ThumbnailLoader(this, per, margin);
        loader.setContext(context);
        loader.setTask(new DefaultLoadListener());
        this.setOrientation(LinearLayout.VERTICAL);
        this.removeAllViews();
        // One extra cell is kept for the add tile until the limit is reached: 3 pictures with
        // maxCount 9 give 4 cells, while 9 or more give exactly the picture count.
        int count = pictures.size() >= maxCount ? pictures.size() : pictures.size() + 1;
        for (int i = 0; i < count; i++) {
            ImageView im = new ImageView(context);
            im.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(per,
                    per);
            params.setMargins(margin, margin, margin, margin);
            im.setLayoutParams(params);
            // A row starts at every multiple of columnCount, and i starts at 0, so the last child
            // is always a row when the image is added below.
            if (i % columnCount == 0) {
                LinearLayout ll = new LinearLayout(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;

                ll.setLayoutParams(lp);
                this.removeView(ll);
                this.addView(ll);
            }
            if (i < pictures.size()) {
                loader.displayImage(im, pictures.get(i).path, 0, R.drawable.default_img);
                // The preview listener gets the whole list and the one-based position i + 1.
                im.setOnClickListener(new PicturePreviewClickListener(this, context, pictures, i + 1));
            } else {
                if (pictures.size() >= maxCount) {
                    // 清除多余的
                    this.removeView(this.getChildAt(this.getChildCount() - 1));
                } else {
                    im.setImageResource(R.drawable.member_add);
                    // A listener set through setAddClickListener takes effect only if it is set
                    // before populate runs.
                    if (addClickListener != null) {
                        im.setOnClickListener(addClickListener);
                    } else {
                        im.setOnClickListener(new AddPictureClickListener(this, context, pictures));
                    }
                }
            }
            ((LinearLayout) this.getChildAt(this.getChildCount() - 1)).addView(im);
        }
    }

    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
