package com.quanorel.ingage.app.activity.privateMessage;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.util.ImageUtils;

/**
 * Draws loaded avatar images for the group list with corners rounded by the dp_3 dimension.
 * setImageContent accepts a Bitmap or a Drawable, and a Drawable is treated as a BitmapDrawable.
 * An ImageView receives the rounded bitmap as its image. A LinearLayout whose first child is not
 * visible receives it as its background. All exceptions are swallowed, so a failure simply leaves
 * the view without the new avatar.
 */
class PMGroupListAvatarCallback extends ImageLoader {
    final PMGroupList.GroupListAdapter adapter;
    final PMGroupList pmGroupList;

     PMGroupListAvatarCallback(PMGroupList.GroupListAdapter adapter, PMGroupList pmGroupList) {
        this.adapter = adapter;
        this.pmGroupList = pmGroupList;
    }

    @Override
    public void setImageContent(View view, Object obj) {
        try {
            // Views of any other type, and layouts whose first child is visible, are left without
            // an image.
            if (view instanceof ImageView) {
                if (obj instanceof Bitmap) {
                    ((ImageView) view).setImageBitmap(ImageUtils.getRoundedCornerBitmap((Bitmap) obj,
                            adapter.pmGroupList.getResources().getDimensionPixelSize(R.dimen.dp_3)));
                } else if (obj instanceof Drawable) {
                    ((ImageView) view).setImageBitmap(ImageUtils.getRoundedCornerBitmap(((BitmapDrawable) obj).getBitmap(),
                            adapter.pmGroupList.getResources().getDimensionPixelSize(R.dimen.dp_3)));
                }
            } else if (view instanceof LinearLayout && ((LinearLayout) view).getChildAt(0).getVisibility() != View.VISIBLE) {
                // With the first child hidden, the layout's background carries the avatar; an
                // empty layout makes getChildAt return null, and the exception that follows is
                // swallowed.
                if (obj instanceof Bitmap) {
                    Bitmap bitmap = ImageUtils.getRoundedCornerBitmap((Bitmap) obj,
                            adapter.pmGroupList.getResources().getDimensionPixelSize(R.dimen.dp_3));
                    // The one-argument BitmapDrawable constructor is deprecated, and this
                    // annotation hides the warning.
                    @SuppressWarnings("deprecation")
                    Drawable d = new BitmapDrawable(bitmap);
                    view.setBackgroundDrawable(d);
                } else if (obj instanceof Drawable) {
                    // A Drawable of any other class fails this cast, which ends in the empty catch
                    // below.
                    Bitmap bitmap = ImageUtils.getRoundedCornerBitmap(((BitmapDrawable) obj).getBitmap(),
                            adapter.pmGroupList.getResources().getDimensionPixelSize(R.dimen.dp_3));
                    @SuppressWarnings("deprecation")
                    Drawable d = new BitmapDrawable(bitmap);
                    view.setBackgroundDrawable(d);
                }
            }
        } catch (Exception e) {

        }
    }

}
