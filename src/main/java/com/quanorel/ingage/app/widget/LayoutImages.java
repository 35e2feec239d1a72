/*
 * Lays out thumbnails as fixed dp_45 squares in horizontal rows. setImages clears the view, works
 * out how many squares fit the screen width less dp_15 on each side, and fills rows in turn,
 * starting a new one when the current row is full. Each thumbnail shows a placeholder and carries
 * an ImageRequest for its array's first string, built with the saved user's token. It is then
 * handed to the ImageLoader, and clicks go to a LargePictureClickListener given this view and the
 * array.
 */
package com.quanorel.ingage.app.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;

import java.util.ArrayList;

/**
 * 用于包含多个图片的控件
 */
public class LayoutImages extends LinearLayout {

    public LayoutImages(Context context) {
        super(context);
    }

    public LayoutImages(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutImages(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    ArrayList<String[]> images = new ArrayList<String[]>();

    /**
     * The context must be an Activity, since the display width is read from it.
     */
    public void setImages(ArrayList<String[]> images, ImageLoader imageLoader) {
        this.images = images;
        removeAllViews();
        Activity context = (Activity) getContext();
        int margin = getResources().getDimensionPixelSize(R.dimen.dp_5);
        int screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dp_15);
        int width = screenWidth - padding * 2;

        // For example, on a 1080-pixel screen with dp_15 at 45 pixels and dp_45 at 135, 990 remain
        // and 7 squares fit per row.
        int num = width / (getResources().getDimensionPixelSize(R.dimen.dp_45));
        int singleWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_45);
        int singleHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_45);
        // The first row is added before the loop, so an empty list leaves a single empty row.
        LinearLayout childLayout = new LinearLayout(context);

        addView(childLayout);
        childLayout.setOrientation(LinearLayout.HORIZONTAL);
        setOrientation(VERTICAL);
        for (final String[] image : images) {

            ImageView view = (ImageView) View.inflate(context, R.layout.layout_user, null);

            LinearLayout.LayoutParams vp1 = new LinearLayout.LayoutParams(singleWidth, singleHeight);
            vp1.setMargins(0, 0, 0, 0);
            view.setLayoutParams(vp1);
            String imageUrl = image[0];
            ImageRequest moduleImageRequest = new ImageRequest(0, imageUrl, UserPrefs.loadUser()
                    .getToken());
            view.setOnClickListener(new LargePictureClickListener(this,image));
            
            view.setImageResource(R.drawable.product_default);
            // The request goes into the tag before submitLoad, which receives only the view.
            view.setTag(moduleImageRequest);
            imageLoader.submitLoad(view);
            // start a new row once the current one is full
            if (childLayout.getChildCount() < num) {

                childLayout.addView(view);
            } else {

                childLayout = new LinearLayout(context);
                childLayout.setOrientation(LinearLayout.HORIZONTAL);

                childLayout.addView(view);
                addView(childLayout);
            }
        }
    }

}
