/*
 * Feeds the gallery its pages from an array of drawable ids, one page per id, and reuses a
 * recycled ImageView when the gallery passes one in.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * One full-screen picture per page of DirectPictures.
 */
class DirectPicturesAdapter extends BaseAdapter {
	final Context context;
	final int[] pictures;

	DirectPicturesAdapter(Context context, int[] pictures) {
		this.context = context;
		this.pictures = pictures;
	}

	@Override
	public int getCount() {
		return pictures.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is the drawable resource id at that position, boxed as an Integer, and the item
		// id is simply the position.
		return pictures[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A convertView that is not an ImageView cannot show a picture, so a new ImageView is made
		// instead. Params and scale type are set again on every call, whether the view is reused
		// or new.
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setImageResource(pictures[position]);
		return view;
	}
}
