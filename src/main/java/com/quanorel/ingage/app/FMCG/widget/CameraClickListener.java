/*
 * Camera-icon click handler for a product picture item: it stores its unit view on the VisitMain
 * activity as productCameraView, then opens ImagesActivity through startForProduct with the
 * product row's pictureContents list.
 */
package com.quanorel.ingage.app.FMCG.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;

class CameraClickListener implements View.OnClickListener {

    final ProductItemView productView;

    final View view;

    CameraClickListener(ProductItemView view, View viewChild) {
        productView = view;
        this.view = viewChild;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ((VisitMain) productView.context).productCameraView = view;
        ImagesActivity.startForProduct(productView.context, productView.pictureContents, Boolean.valueOf(true), Boolean.valueOf(false));
    }
}
