/*
 * Groups a multi-line text field with an image preview and a file name label, and shows the
 * preview and the label only while they have content.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

public class ImageEditTextView extends LinearLayout {
	MultiLineEditText editText;
	ImageView imageView;
	TextView nameView;
	Bitmap bitmap;
	File file;
	public void clear()
	{
	}
	public Drawable getDrawable()
	{
		return imageView.getDrawable();
	}
	/**
	 * A null bitmap hides the preview and drops its drawable; any other bitmap is shown.
	 */
	public void setBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
		if(bitmap != null)
		{
			imageView.setImageBitmap(bitmap);
			imageView.setVisibility(VISIBLE);
		}
		else
		{
			imageView.setVisibility(GONE);
			imageView.setImageDrawable(null);
		}
	}
	public void setFile(File file)
	{
		this.file = file;
		if(file != null)
		{
			nameView.setText(file.getName());
			nameView.setVisibility(VISIBLE);
		}
		else
		{
			nameView.setVisibility(GONE);
		}
	}
	public ImageEditTextView(Context context) {
		super(context);
	}
	public ImageEditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * Must run before setBitmap, setFile or getDrawable, which use the views found here. The ids
	 * must name children of this layout. Key events from the text field go to a handler built
	 * around this view.
	 */
	public void bindViews(int nameViewID, int imageViewID, int editTextID)
	{
		editText = (MultiLineEditText) findViewById(editTextID);
		imageView = (ImageView) findViewById(imageViewID);
		nameView = (TextView) findViewById(nameViewID);
		editText.setOnKeyListener(new ImageEditBackspaceListener(this));
	}
	public interface OnEditListener
	{
		public void onEditAction();
	}
	OnEditListener listener;
	public void setOnEditListener(OnEditListener listener)
	{
		this.listener = listener;
	}
}
