/*
 * Keeps the preview's title and select icon in step with the page being shown.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.view.View;

import com.quanorel.ingage.app.activity.widget.ViewFlow;
import com.quanorel.ingage.app.util.LabelUtils;

class PreviewPageListener implements ViewFlow.PageChangeListener {
    final ImagesPreview preview;

    PreviewPageListener(ImagesPreview imagespreview) {
        preview = imagespreview;
    }

    @Override
    public void onPageSelected(View view, int i) {
        

        // ViewFlow pages count from 0, while currentPosition counts from 1.
        preview.currentPosition = i + 1;
        // The select icon is updated only in MODE_SELECTABLE, from the picture's selected flag.
        if (preview.previewMode == ImagesPreview.MODE_SELECTABLE)
        {
            if (preview.pictures.get(i).selected)
            {
                preview.selectedIcon.setImageResource(com.quanorel.ingage.app.R.drawable.picture_selected);
            } else
            {
                preview.selectedIcon.setImageResource(com.quanorel.ingage.app.R.drawable.picture_unselected);
            }
        }
        // The words position and count in the label are replaced by numbers; page index 2 of 5
        // pictures gives 3 and 5.
        preview.titleView.setText(LabelUtils.getLabelFromApp(com.quanorel.ingage.app.R.string.picture_position).replace("position", (new StringBuilder()).append(preview.currentPosition).toString()).replace("count", (new StringBuilder()).append(preview.pictures.size()).toString()));
        
    }
}
