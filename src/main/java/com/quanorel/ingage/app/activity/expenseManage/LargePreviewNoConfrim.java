/*
 * Reuses the PreviewPictures browser for viewing only: onCreate hides the footer and sets the
 * title to the preview label. Both launchers pass the picture list, start index and preview mode.
 * startWithSelected sends a separate selected list under request code 63, while startPreview marks
 * every picture as selected and uses request code 0x6f.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.choosePictures.PreviewPictures;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.ArrayList;

public class LargePreviewNoConfrim extends PreviewPictures {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        footView.setVisibility(View.GONE);
        titleView.setText(LabelUtils.getLabelFromApp(R.string.preview));
    }

    public static void startWithSelected(Context context, ArrayList<PictureContent> pictureContents, int imageNumber, int imagePreviewMode, ArrayList<PictureContent> selected) {
        Intent intent = new Intent(context, LargePreviewNoConfrim.class);
        intent.putExtra("picture_content", pictureContents);
        intent.putExtra("image_number", imageNumber);
        intent.putExtra("image_preview_mode", imagePreviewMode);
        intent.putExtra("selected", selected);
        ((Activity) context).startActivityForResult(intent, 63);
    }

    public static void startPreview(Context context, ArrayList<PictureContent> pictureContents, int imageNumber, int imagePreviewMode){
        Intent intent = new Intent(context, LargePreviewNoConfrim.class);
        intent.putExtra("picture_content", pictureContents);
        intent.putExtra("image_number", imageNumber);
        intent.putExtra("image_preview_mode", imagePreviewMode);
        intent.putExtra("selected", pictureContents);
        ((Activity) context).startActivityForResult(intent, 0x6f);
    }

}
