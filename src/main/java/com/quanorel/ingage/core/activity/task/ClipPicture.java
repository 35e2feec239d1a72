/*
 * Shows the image at the intent's data Uri above Cancel and OK buttons. OK starts
 * ClipPictureFinisher on a new thread, which reads source and cuts out the centred square. It
 * writes the square as a JPEG into the CacheManager app directory and finishes with that file's
 * Uri. A failure is handed to ToastFinishRunnable on the UI thread.
 */
package com.quanorel.ingage.core.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.cache.CacheManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 裁剪图片：把intent中的图片裁成居中的正方形保存，结果Uri通过setResult返回（REQUEST_CROP_PICTURE）
 */
public class ClipPicture extends Activity {
	/**
	 * Set once in onCreate and read later by ClipPictureFinisher on its worker thread.
	 */
	private Uri source;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		source = getIntent().getData();
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		ImageView image = new ImageView(this);
		image.setImageURI(source);
		// Height 0 with weight 1 lets the image take all the height the button row leaves.
		root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout buttons = new LinearLayout(this);
		buttons.setGravity(Gravity.CENTER);
		Button cancel = new Button(this);
		cancel.setText(android.R.string.cancel);
		cancel.setOnClickListener(new CancelClickListener(this));
		Button ok = new Button(this);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Disabling the button keeps a second tap from starting a second save.
				v.setEnabled(false);
				// Decoding and writing the file run off the UI thread.
				new Thread(new ClipPictureFinisher(ClipPicture.this)).start();
			}
		});
		buttons.addView(cancel);
		buttons.addView(ok);
		root.addView(buttons);
		setContentView(root);
	}

	/** 后台裁剪并保存，成功返回RESULT_OK，失败提示后关闭 */
	static class ClipPictureFinisher implements Runnable {
		final ClipPicture picture;

		ClipPictureFinisher(ClipPicture picture) {
			this.picture = picture;
		}

		@Override
		public void run() {
			try {
				InputStream in = picture.getContentResolver().openInputStream(picture.source);
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				// Side of the largest square; for example, 800x600 gives 600 and offsets (100, 0),
				// dropping 100 pixels on each side.
				int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
				Bitmap clipped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
						(bitmap.getHeight() - size) / 2, size, size);
				// The file is named after the current time in milliseconds.
				File file = new File(CacheManager.getInstance().getAppDir(), "clip_" + System.currentTimeMillis() + ".jpg");
				FileOutputStream out = new FileOutputStream(file);
				clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				picture.setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
				picture.finish();
			} catch (Exception e) {
				// Any failure ends here, including an unreadable Uri or a bitmap that could not be
				// decoded.
				picture.runOnUiThread(new ToastFinishRunnable(this));
			}
		}
	}
}
