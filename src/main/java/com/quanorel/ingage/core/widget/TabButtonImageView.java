/*
 * ImageView held by a TabButton whose setAlpha(int) fades its background drawable instead of the
 * image.
 */
package com.quanorel.ingage.core.widget;

import android.content.Context;
import android.widget.ImageView;

class TabButtonImageView extends ImageView {

    final TabButton button;

    TabButtonImageView(TabButton button, Context context) {
        super(context);
        this.button = button;
    }

    @Override
    public void setAlpha(int alpha) {
        // A background drawable must be set before this is called; alpha runs from 0 to 255.
        getBackground().setAlpha(alpha);
        invalidate();
    }
}
