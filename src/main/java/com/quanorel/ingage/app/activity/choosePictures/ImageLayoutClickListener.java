/*
 * Click handler for an ImageLayout: a click listener set on the layout takes over, otherwise the
 * pictures open in ImagesActivity.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

class ImageLayoutClickListener implements View.OnClickListener {
    final ImageLayout layout;
    final Context context;
    final ArrayList pictures;

    ImageLayoutClickListener(ImageLayout imagelayout, Context context1, ArrayList arraylist) {
        layout = imagelayout;
        context = context1;
        pictures = arraylist;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);

        // The layout's own listener is called with a null view, so it must not rely on its view
        // argument.
        if (layout.clickListener != null) {
            layout.clickListener.onClick(null);
        } else {

            ImagesActivity.start(context, pictures, Boolean.valueOf(false), Boolean.valueOf(true));
        }
        
    }
}
