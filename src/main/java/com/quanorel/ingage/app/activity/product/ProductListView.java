/*
 * A ManualListView whose touch handling can be switched off through the public touchEnabled flag.
 */
package com.quanorel.ingage.app.activity.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.quanorel.ingage.core.widget.ManualListView;

public class ProductListView extends ManualListView {
    public boolean touchEnabled = true;

    public ProductListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductListView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // While touchEnabled is false, both methods return false, so this list neither intercepts
        // nor consumes touches.
        return touchEnabled ? super.onInterceptTouchEvent(e) : touchEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled ? super.onTouchEvent(event) : touchEnabled;
    }
}
