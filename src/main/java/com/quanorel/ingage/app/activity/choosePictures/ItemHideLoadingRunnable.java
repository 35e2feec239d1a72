/*
 * Hides the ImagesActivity limit notice. The grid's camera tile posts this two seconds after
 * showing the notice, when no more pictures may be chosen.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.view.View;

class ItemHideLoadingRunnable implements Runnable {
    final PictureGridAdapter.ItemViewHolder holder;

    ItemHideLoadingRunnable(PictureGridAdapter.ItemViewHolder itemviewholder) {
        holder = itemviewholder;
    }

    /**
     * The adapter's context must be an ImagesActivity.
     */
    @Override
    public void run() {
        

        ((ImagesActivity) holder.getAdapter().context).limitLayout.setVisibility(View.GONE);
        
    }
}
