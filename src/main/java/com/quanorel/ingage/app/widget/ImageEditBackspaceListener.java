/*
 * Key listener for an ImageEditTextView. A backspace key-down while the text field is empty clears
 * the attached bitmap and file, then notifies the view's listener. Checking only ACTION_DOWN makes
 * this run once per press, not again on key-up.
 */
package com.quanorel.ingage.app.widget;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

class ImageEditBackspaceListener implements View.OnKeyListener {
	final ImageEditTextView editView;
	
	
	ImageEditBackspaceListener(ImageEditTextView editView) {
		this.editView = editView;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (TextUtils.isEmpty(editView.editText.getText()) &&
				event.getAction() == KeyEvent.ACTION_DOWN &&
				keyCode == KeyEvent.KEYCODE_DEL) {
			editView.setBitmap(null);
			editView.setFile(null);
			
			if (editView.listener != null) {
				editView.listener.onEditAction();
			}
			
			// Returning false in every case leaves the key event unconsumed, so the text field
			// still receives it.
			return false;
		}
		
		return false;
	}
}
