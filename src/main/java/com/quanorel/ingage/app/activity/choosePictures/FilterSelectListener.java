/*
 * Handles a folder choice in the filter list by pointing the activity at that folder's pictures
 * and showing them in the grid, reusing one adapter per folder index.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.IosFilterLayout;

class FilterSelectListener implements IosFilterLayout.OnItemSelectListener {
    final ImagesActivity activity;

    FilterSelectListener(ImagesActivity imagesactivity) {
        activity = imagesactivity;
    }

    @Override
    public void onItemSelected(long l) {
        

        activity.folderIndex = l;
        activity.cameraFolder = activity.folders.get((int) activity.folderIndex);
        // currentPictures must be set before an adapter is built, because the adapter constructor
        // inserts the camera tile at index 0 of this same list. Caching the adapter per index
        // keeps that insert to once per folder.
        activity.currentPictures = activity.cameraFolder.pictures;
        activity.onFolderChanged();
        activity.adapter = activity.adapterCache.get(activity.folderIndex);
        if (activity.adapter == null)
        {
            activity.adapter = new PictureGridAdapter(activity, R.layout.image_item, activity.currentPictures, activity.itemClickListener);
            activity.adapterCache.put(activity.folderIndex, activity.adapter);
        }
        activity.gridView.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();
        ((TextView)activity.titleBar.findViewById(R.id.title)).setText(activity.folderInfos.get((int)activity.folderIndex).get(ImagesActivity.FOLDER_NAME_KEY));
        
    }
}
