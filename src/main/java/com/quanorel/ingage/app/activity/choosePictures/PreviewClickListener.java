/*
 * Opens an ImageLayout's pictures in a read-only preview, starting at the position given at
 * construction. The same list is passed both as the pictures and as the selection.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

class PreviewClickListener implements View.OnClickListener {
    final ImageLayout layout;
    final Context context;
    final ArrayList pictures;
    final int position;

    PreviewClickListener(ImageLayout imagelayout, Context context1, ArrayList arraylist, int i) {
        layout = imagelayout;
        context = context1;
        pictures = arraylist;
        position = i;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);

        PreviewPictures.start(context, pictures, position, ImagesPreview.MODE_READ_ONLY, pictures, true, null, null);
        
    }
}
