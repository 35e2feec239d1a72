/*
 * Click handler that opens the picture chooser for a photo holder: it records on the VisitMain
 * activity which CameraHolderLayout was tapped, logs that holder's tag, then starts ImagesActivity
 * through startForHolder with the shared picture list.
 */
package com.quanorel.ingage.app.FMCG.widget;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

/**
 * 打开相册的动作监听器
 */
class AlbumOpenListener implements View.OnClickListener {

    final CameraHolderLayout holder;

    final Context context;

    final ArrayList pictures;

    AlbumOpenListener(CameraHolderLayout holderLayout, Context context, ArrayList pictures) {
        holder = holderLayout;
        this.context = context;
        this.pictures = pictures;
    }

    /**
     * The context must be a VisitMain, the clicked view's grandparent a CameraHolderLayout, and
     * that holder's tag a String; otherwise the casts throw ClassCastException.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ((VisitMain) context).imageHolder = (CameraHolderLayout) v.getParent().getParent();
        DebugLog.logError("图片Id",(String)((VisitMain) context).imageHolder.getTag());
        ImagesActivity.startForHolder(context, pictures, Boolean.valueOf(true), Boolean.valueOf(false));
    }
}
