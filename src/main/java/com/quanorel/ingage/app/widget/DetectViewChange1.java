/*
 * RelativeLayout that passes each size change to an optional listener, along with the largest
 * positive width and height seen so far.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DetectViewChange1 extends RelativeLayout {

    public DetectViewChange1(Context context) {
        super(context);
    }

    public DetectViewChange1(Context context, AttributeSet attrs) {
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
        
        if(w > 0 && maxWidth < w) {
            maxWidth = w;
        }
        if(h > 0 && maxHeight < h) {
            maxHeight = h;
        }
        
        // Maxima are updated before the superclass call and the listener, so the callback already
        // includes this size; with no listener set, only the maxima are tracked.
        super.onSizeChanged(w, h, oldw, oldh);

        if (listener != null) {
            listener.onBoundsChanged(w, h, maxWidth, maxHeight);
        }
    }

}
