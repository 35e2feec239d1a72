/*
 * Opens the preview of a holder's pictures at the tapped position, after recording the tapped
 * CameraHolderLayout on the VisitMain activity. In see-only mode the preview opens read-only;
 * otherwise it opens in deletable mode. The same list is passed both as the pictures to show and
 * as the fifth argument.
 */
package com.quanorel.ingage.app.FMCG.widget;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.activity.choosePictures.ImagesPreview;
import com.quanorel.ingage.app.activity.choosePictures.PreviewPictures;

import java.util.ArrayList;

/**
 * 图片预览的Listener，在图片被点击的时候预览所有已添加的图
 */
class PicturePreviewListener implements View.OnClickListener {

    final CameraHolderLayout holder;

    final Context context;

    final ArrayList pictures;

    /**
     * Index of the tapped image within pictures, handed unchanged to PreviewPictures.start.
     */
    final int position;

    PicturePreviewListener(CameraHolderLayout holderLayout, Context context, ArrayList pictures
            , int position) {
        holder = holderLayout;
        this.context = context;
        this.pictures = pictures;
        this.position = position;
    }

    /**
     * The context must be a VisitMain and the clicked view's grandparent a CameraHolderLayout,
     * since both are cast before the mode is chosen.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ((VisitMain) context).imageHolder = (CameraHolderLayout) v.getParent().getParent();
        if ((context instanceof VisitMain) && ((VisitMain) context).seeOnly) {
            PreviewPictures.start(context, pictures, position,
                    ImagesPreview.MODE_READ_ONLY, pictures, true,
                    null, null);
        } else {
            PreviewPictures.start(context, pictures, position,
                    ImagesPreview.MODE_DELETABLE, pictures, true,
                    null, null);

        }
    }
}
