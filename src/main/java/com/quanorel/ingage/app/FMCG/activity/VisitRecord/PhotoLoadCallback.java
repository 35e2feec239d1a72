/*
 * Places a loaded photo bitmap into a thumbnail ImageView on the visit screen and records the
 * picture for the current product camera view.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.adapter.ImageLoader;

import java.util.ArrayList;

class PhotoLoadCallback extends ImageLoader {

    PhotoLoadCallback(VisitMain visitmain) {
        activity = visitmain;
    }

    @Override
    public void setImageContent(View view, Object obj) {
        // Objects other than a Bitmap are ignored; the view must be an ImageView whose layout
        // params are LinearLayout params.
        if (obj instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) obj;
            ImageView imageview = (ImageView) view;
            LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) imageview.getLayoutParams();
            // The thumbnail is forced to a dp22Size square with no margins.
            layoutparams.width = activity.dp22Size;
            layoutparams.height = activity.dp22Size;
            layoutparams.setMargins(0, 0, 0, 0);
            imageview.setLayoutParams(layoutparams);
            imageview.setImageBitmap(bitmap);
            if (bitmap != null) {
                ArrayList<PictureContent> list = new ArrayList<>();
                // The parent view's tag holds the PictureContent, and without one nothing is
                // recorded.
                if ((PictureContent) ((View) imageview.getParent()).getTag() != null) {
                    list.add((PictureContent) ((View) imageview.getParent()).getTag());
                    // The file path comes from the product_camera tag inside productCameraView,
                    // which PhotoPreviewClickListener also assigns, and is passed with a one-item
                    // list to setImageValue.
                    String filePath = (String) activity.productCameraView.findViewById(R.id.product_camera).getTag();
                    activity.setImageValue(filePath, list);
                }
            }
        }
    }

    final VisitMain activity;
}
