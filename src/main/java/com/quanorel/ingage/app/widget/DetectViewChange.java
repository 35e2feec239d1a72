/*
 * LinearLayout that reports every size change to an optional listener, together with the largest
 * positive width and height it has had so far.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DetectViewChange extends LinearLayout {

    public DetectViewChange(Context context) {
        super(context);
    }

    public DetectViewChange(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected OnBoundsChangeListener listener;

    public void setListener(OnBoundsChangeListener listener) {
        this.listener = listener;
    }

    int maxWidth = 0;
    int maxHeight = 0;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        
        // Only positive sizes count and the maxima never shrink. For example, after 1080×1920 a
        // collapse to 1080×0 still reports 1920 as maxHeight.
        if(w > 0 && maxWidth < w) {
            maxWidth = w;
        }
        if(h > 0 && maxHeight < h) {
            maxHeight = h;
        }
        
        super.onSizeChanged(w, h, oldw, oldh);

        if (listener != null) {
            listener.onBoundsChanged(w, h, maxWidth, maxHeight);
        }
    }

}
