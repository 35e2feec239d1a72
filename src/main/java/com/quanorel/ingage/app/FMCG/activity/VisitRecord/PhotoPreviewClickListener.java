/*
 * Opens a large preview of one photo path from the visit screen. The preview is read-only when the
 * activity is in see-only mode and allows deleting otherwise.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.activity.expenseManage.LargePreviewNoConfrim;

import java.util.ArrayList;

class PhotoPreviewClickListener implements View.OnClickListener {

    PhotoPreviewClickListener(VisitMain visitmain, String s) {
        activity = visitmain;
        path = s;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The preview gets a one-item list holding just this path, so the count argument is 1.
        ArrayList<PictureContent> arraylist = new ArrayList<PictureContent>();
        PictureContent picturecontent = new PictureContent();
        picturecontent.path = path;
        arraylist.add(picturecontent);
        // Remembers the clicked view's parent as productCameraView so later photo handling, such
        // as PhotoLoadCallback, works on this product's camera view.
        activity.productCameraView = (View) view.getParent();
        if (activity.seeOnly)
            LargePreviewNoConfrim.startPreview(activity, arraylist, arraylist.size(), LargePreviewNoConfrim.MODE_READ_ONLY);
        else
            LargePreviewNoConfrim.startPreview(activity, arraylist, arraylist.size(), LargePreviewNoConfrim.MODE_DELETABLE);
    }

    final VisitMain activity;
    final String path;
}
