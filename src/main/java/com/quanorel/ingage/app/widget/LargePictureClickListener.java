/*
 * Click listener that opens LargePicture on the first entry of its image array, passing false as
 * the last argument.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.LargePicture;

class LargePictureClickListener implements View.OnClickListener {
    final LayoutImages layoutImages;
    final String[] images;

    LargePictureClickListener(LayoutImages paramLayoutImages, String[] paramArrayOfString) {
        this.layoutImages = paramLayoutImages;
        this.images = paramArrayOfString;
    }

    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        // Only images[0] is used, and an empty array throws on click.
        LargePicture.open(this.layoutImages.getContext(), this.images[0], false);
    }
}
