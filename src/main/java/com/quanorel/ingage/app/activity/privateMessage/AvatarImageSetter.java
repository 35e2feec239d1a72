/*
 * Rounds the corners of a loaded avatar by the adapter's dp_3 dimension and puts the result on the
 * target view. The avatar may arrive as a Bitmap or as a BitmapDrawable. An ImageView receives it
 * as its image. A LinearLayout receives it as its background. Any other view or content type is
 * left untouched, and any exception thrown while converting or reading resources is caught and
 * ignored, so the view keeps what it showed before.
 */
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

class AvatarImageSetter extends ImageLoader {
	final PMListAdapter adapter;

	AvatarImageSetter(PMListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void setImageContent(View view, Object content) {
		Bitmap bgBitmap;
		try {
			if (view instanceof ImageView) {
				if (content instanceof Bitmap) {
					bgBitmap = ImageUtils.getRoundedCornerBitmap((Bitmap) content,
							adapter.hostContext.getResources().getDimensionPixelSize(R.dimen.dp_3));
					((ImageView) view).setImageBitmap(bgBitmap);
				}
				else if (content instanceof Drawable) {
					bgBitmap = ImageUtils.getRoundedCornerBitmap(((BitmapDrawable) content).getBitmap(),
							adapter.hostContext.getResources().getDimensionPixelSize(R.dimen.dp_3));
					((ImageView) view).setImageBitmap(bgBitmap);
				}
			}
			else if (view instanceof LinearLayout) {
				// The background is replaced only while child 0 of the layout is hidden; while
				// that child is visible, the layout keeps its current background.
				if (((LinearLayout) view).getChildAt(0).getVisibility() != View.VISIBLE) {
					if (content instanceof Bitmap) {

						bgBitmap = ImageUtils.getRoundedCornerBitmap((Bitmap) content,
								adapter.hostContext.getResources().getDimensionPixelSize(R.dimen.dp_3));
						view.setBackgroundDrawable(new BitmapDrawable(bgBitmap));
					}
					else if (content instanceof Drawable) {
						bgBitmap = ImageUtils.getRoundedCornerBitmap(((BitmapDrawable) content).getBitmap(),
								adapter.hostContext.getResources().getDimensionPixelSize(R.dimen.dp_3));
						view.setBackgroundDrawable(new BitmapDrawable(bgBitmap));
					}
				}
			}
		}
		catch (Exception e) {
		}
	}
}
