/*
 * Toggles a picture's selection when its select mark is tapped in the grid. The position is used
 * as an index into activity.currentPictures, so that list must be the one the grid adapter shows,
 * camera placeholder included. It keeps the picture's selected flag, activity.selectedCount, the
 * selectedPictures list and the confirm button in step, and it enforces maxSelectCount.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.DebugLog;

import java.io.File;

class PictureSelectListener implements PictureGridAdapter.OnItemClickListener {

    final ImagesActivity activity;

    PictureSelectListener(ImagesActivity imagesactivity) {
        activity = imagesactivity;
    }

    @Override
    public void onItemClick(View view, int i, ImageView imageview) {

        PictureContent picturecontent = activity.currentPictures.get(i);
        // Deselect: resets the mark, the counter and the flag, and removes every selectedPictures
        // entry with the same path, matching by path rather than by object.
        if (picturecontent.selected) {

            imageview.setImageResource(R.drawable.picture_unselected);
            activity.selectedCount--;
            if (activity.selectedPictures != null && !activity.selectedPictures.isEmpty()) {

                DebugLog
                        .logError("--哈哈",
                                (new StringBuilder()).append(activity.selectedPictures.size()).toString());
                for (int k = 0; k < activity.selectedPictures.size(); k++) {

                    if (activity.selectedPictures.get(k).path.equals(picturecontent.path)) {

                        activity.selectedPictures.remove(activity.selectedPictures.get(k));
                        // k steps back because removing an entry shifts the next one into slot k.
                        k--;
                    }
                }
            }
            picturecontent.selected = false;

            // Confirm is disabled once no picture remains selected.
            if (activity.selectedPictures.isEmpty()) {
                activity.confirmButton.setEnabled(false);

            }
        } else {

            // Select: if the file no longer exists or is empty, a toast is shown and the method
            // returns early, skipping onSelectionChanged.
            File file = new File(activity.currentPictures.get(i).path);
            if ((!file.exists()) || (!(file.length() > 0L))) {
                LabelUtils.makeLabelToast(activity,
                        LabelUtils.getLabelFromApp(R.string.picture_deleted), 1).show();
                return;
            }
            // The limit check uses selectedCount, not the list size. With a limit of 9 and 9
            // already counted, the tap shows the limit notice instead.
            if (activity.selectedCount < ImagesActivity.maxSelectCount) {
                activity.currentPictures.get(i).selected = true;
                imageview.setImageResource(R.drawable.picture_selected);
                Log.i("img", (new StringBuilder()).append("img choose position->").append(i).toString());
                DebugLog.logError("--我的路径", picturecontent.path);
                activity.selectedCount++;
                activity.selectedPictures.add(picturecontent);
                if (!activity.selectedPictures.isEmpty()) {
                    activity.confirmButton.setEnabled(true);
                }
                // Reports the newly chosen picture to ImagesActivity after the flag, the counter
                // and the list are updated.
                ImagesActivity.onPictureChosen(activity, activity.currentPictures
                        .get(i));

            } else {
                // 已达到可选数量上限
                activity.limitLayout.setVisibility(View.VISIBLE);
                // HideLoadingRunnable hides the notice again after two seconds.
                new Handler().postDelayed(new HideLoadingRunnable(this), 2000L);
            }

        }

        // Runs after both the deselect and select paths, including the limit case.
        activity.onSelectionChanged();

    }
}
