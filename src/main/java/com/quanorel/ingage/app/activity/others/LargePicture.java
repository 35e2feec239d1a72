/*
 * Full-screen viewer for one picture given by URL, with pinch zoom, drag, tap-to-close, and a
 * button that either saves the loaded image or returns a delete result. onCreate reads the intent
 * extras, rewrites the file name, drops any cached copy, measures the usable screen and submits a
 * BitmapLoadTask through PictureLoader. When the load finishes, setImageContent stores the bitmap
 * in the shared field and fits it to the screen width. ZoomTouchListener and the save button only
 * act once that field is set.
 */
package com.quanorel.ingage.app.activity.others;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.adapter.ImageLoadTask;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.cache.BitmapCache;
import com.quanorel.ingage.core.cache.ImageCache;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.FileStorage;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Timer;
import java.util.concurrent.Executors;

public class LargePicture extends BaseActivity implements OnClickListener {
	PictureLoader pictureLoader;
	ImageView pictureView;

	/**
	 * Set only when a load succeeds; null means still loading, which blocks zooming and saving.
	 */
	Bitmap bitmap;

	Display display;
	/**
	 * Usable screen size in pixels, with the status bar removed from the height; it is used for
	 * decode sizes and for matrix fitting.
	 */
	int screenWidth;
	int screenHeight;

	String pictureUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.large_picture);

		display = getWindowManager().getDefaultDisplay();

		pictureLoader = new PictureLoader();
		BitmapLoadTask task = new BitmapLoadTask();

		pictureLoader.setTask(task);// 图片下载线程

		pictureUrl = getIntent().getStringExtra("picture_url");

		TextView saveButton = (TextView) findViewById(R.id.save_to_sd);
		saveButton.setOnClickListener(this);
		pictureView = (ImageView) findViewById(R.id.large_picture);
		// In delete mode the same button is reused as a delete button and the URL is kept
		// unchanged.
		if (getIntent().getBooleanExtra("can_delete", false)) {
			saveButton.setBackgroundResource(R.drawable.bun_del);
		} else {

			if (!TextUtils.isEmpty(pictureUrl)) {
				// Removes a leading "s_" and "l_" from the file name of the URL before loading.
				int nameStart = pictureUrl.lastIndexOf('/') + 1;
				String name = pictureUrl.substring(nameStart);
				// Each prefix is checked once, in this order: "s_l_a.jpg" loses both and becomes
				// "a.jpg", while "l_s_a.jpg" only loses "l_" and becomes "s_a.jpg".
				if (name.startsWith("s_")) {
					name = name.substring(2);
				}
				if (name.startsWith("l_")) {
					name = name.substring(2);
				}
				pictureUrl = pictureUrl.substring(0, nameStart) + name;
			} else {
				// With no URL, nothing is shown and LargePictureFinishTask is scheduled to run
				// after 500 ms.
				saveButton.setVisibility(View.GONE);
				pictureView.setVisibility(View.GONE);
				Timer timer = new Timer();
				timer.schedule(new LargePictureFinishTask(this), 500);
			}
		}
		if (!TextUtils.isEmpty(pictureUrl)) {
			// Dropping any cached copy forces a fresh load at this screen's size.
			BitmapCache.getInstance().remove(pictureUrl);
		}

		pictureView.setScaleType(ScaleType.MATRIX);
		Matrix matrix = pictureView.getImageMatrix();

		// status bar height is read from the internal dimension resource
		int statusBarHeight = 0;
		// If the reflective lookup fails for any reason, statusBarHeight stays 0 and the full
		// display height is used.
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());

			statusBarHeight = getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		screenHeight = display.getHeight() - statusBarHeight;
		screenWidth = display.getWidth();

		pictureView.setImageMatrix(matrix);

		pictureView.setOnTouchListener(new ZoomTouchListener());

		// submitLoad reads this request back from the view's tag, so setTag must run before it.
		ImageRequest request = new ImageRequest(0, pictureUrl, UserPrefs
				.loadUser().getToken());
		pictureView.setOnClickListener(this);
		pictureView.setTag(request);

		pictureLoader.addPendingView(pictureView);
		pictureLoader.submitLoad(pictureView);


	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releasing the loader before clearing the image lets it stop work that could still
		// deliver a bitmap.
		pictureLoader.release();

		pictureView.setImageBitmap(null);
		bitmap = null;
		System.gc();

	}

	/**
	 * The URL of the large picture: the "s_" prefix of the file name becomes "l_", e.g. ".../s_a.jpg"
	 * gives ".../l_a.jpg". Any other URL is returned as it is.
	 */
	public static String largeUrl(String url) {
		int nameStart = url.lastIndexOf('/') + 1;
		return url.startsWith("s_", nameStart) ? url.substring(0, nameStart) + "l_" + url.substring(nameStart + 2) : url;
	}

	/**
	 * Empty URLs start nothing; from an Activity the viewer starts for a result with request code
	 * 15, so the delete result can come back.
	 */
	public static void open(Context context, String picUrl, boolean canDelete) {
		if (TextUtils.isEmpty(picUrl)) {

			return;
		}

		Intent intent = new Intent(context, LargePicture.class);
		intent.putExtra("picture_url", picUrl);
		intent.putExtra("can_delete", canDelete);

		DebugLog.logError("lage picture", picUrl);
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, 15);

		} else {
			context.startActivity(intent);
		}
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		int id = view.getId();
		if (id == R.id.save_to_sd) {
			// The result extra key is the localized delete string, so the receiver must read it
			// through the same template lookup.
			if (getIntent().getBooleanExtra("can_delete", false)) {
				Intent intent = new Intent();
				intent.putExtra(LabelUtils.getTemplateString(this, R.string.delete), true);
				setResult(Activity.RESULT_OK, intent);
				finish();
			} else {
				// Saving requires writable storage and a loaded bitmap, and it runs
				// PictureDownloadTask on a new thread off the UI thread.
				if (FileStorage.getStorageState() != FileStorage.STATE_WRITABLE) {
					LabelUtils.makeResToast(this, R.string.no_sd, Toast.LENGTH_SHORT)
							.show();

				} else if (bitmap == null) {
					LabelUtils.makeResToast(this, R.string.picture_loading,
							Toast.LENGTH_SHORT).show();

				} else {
					new Thread(new PictureDownloadTask(this)).start();
				}
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			ret = true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			finish();
			ret = true;
		} else {
			ret = super.onTouchEvent(event);
		}
		return ret;
	}

	/**
	 * Single-finger drags translate the picture and two-finger pinches scale it around the finger
	 * midpoint. A release without movement counts as a tap and closes the viewer, and any other
	 * end of a gesture snaps the picture back within the screen.
	 */
	public class ZoomTouchListener implements OnTouchListener {

		private static final String TAG = "Touch";

		Matrix matrix = new Matrix();
		/**
		 * Matrix at the start of the gesture; each move rebuilds from it, so offsets and scales do
		 * not accumulate across events.
		 */
		Matrix save_matrix = new Matrix();

		static final int MODE_NONE = 0;
		static final int MODE_DRAG = 1;
		static final int MODE_ZOOM = 2;

		int mode = MODE_NONE;

		PointF start = new PointF();
		PointF mid = new PointF();
		float oldDist = 1f;
		/**
		 * Finger-down position, used for the 10-pixel tap test on release.
		 */
		float downX;
		float downY;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			NBSEventTrace.onTouchEvent(v,event);
			ImageView view = (ImageView) v;

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downX = event.getX();
				downY = event.getY();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// a tap without movement closes the picture
				if (Math.abs(downX - event.getX()) < 10
						&& Math.abs(downY - event.getY()) < 10) {
					v.performClick();
					finish();

					return false;
				}
			}

			// Until the bitmap arrives, events are consumed without changing the matrix.
			if (bitmap == null) {
				return true;
			}

			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				matrix.set(view.getImageMatrix());
				save_matrix.set(matrix);
				start.set(event.getX(), event.getY());
				mode = MODE_DRAG;

				break;

			// A release that was not a tap falls through to the pointer-up case and ends the
			// gesture.
			case MotionEvent.ACTION_UP:

				if (Math.abs(downX - event.getX()) < 10
						&& Math.abs(downY - event.getY()) < 10) {
					downX = 0;
					downY = 0;

					return false;
				}

			case MotionEvent.ACTION_POINTER_UP:

				mode = MODE_NONE;
				break;
			case MotionEvent.ACTION_MOVE:

				if (mode == MODE_DRAG) {
					matrix.set(save_matrix);

					matrix.postTranslate(event.getX() - start.x, event.getY()
							- start.y);
				} else if (mode == MODE_ZOOM) {
					float newDist = spacing(event);

					// Scale is relative to the pinch start: fingers 100 px apart at the start and
					// 150 px now give 1.5 times save_matrix.
					if (newDist > 10f) {
						matrix.set(save_matrix);
						float scale = newDist / oldDist;
						matrix.postScale(scale, scale, mid.x, mid.y);

					}
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				oldDist = spacing(event);
				// Zoom only starts when the fingers are more than 10 px apart, which keeps oldDist
				// well above zero as a divisor.
				if (oldDist > 10f) {
					save_matrix.set(matrix);
					midPoint(mid, event);
					mode = MODE_ZOOM;
				}
				break;
			}
			if (mode != MODE_NONE) {
				view.setImageMatrix(matrix);
				return false;
			} else {
				// gesture finished: keep the picture at least screen wide and inside the screen bounds
				float[] f = new float[9];
				matrix.getValues(f);

				float picWidth = bitmap.getWidth() * f[0];
				if (picWidth <= screenWidth) {
					f[0] = (float) screenWidth / bitmap.getWidth();
					f[2] = 0;

				} else {
					if (f[2] > 0) {
						f[2] = 0;
					} else if (f[2] + picWidth < screenWidth) {
						f[2] = screenWidth - picWidth;
					}
				}
				// The y scale copies the x scale so the picture stays undistorted.
				f[4] = f[0];
				float picHeight = bitmap.getHeight() * f[4];
				if (picHeight > screenHeight) {
					if (f[5] > 0) {
						f[5] = 0;
					} else if (f[5] + picHeight < screenHeight) {
						f[5] = screenHeight - picHeight;
					}
				} else {
					// Pictures shorter than the screen are centered vertically, and taller ones
					// are clamped so no gap shows above or below.
					f[5] = (screenHeight - picHeight) / 2;
				}
				matrix.setValues(f);
				view.setImageMatrix(matrix);
				return true;
			}
		}

		private float spacing(MotionEvent event) {
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			return (float) Math.sqrt(x * x + y * y);
		}

		private void midPoint(PointF point, MotionEvent event) {
			float x = event.getX(0) + event.getX(1);
			float y = event.getY(0) + event.getY(1);
			point.set(x / 2, y / 2);
		}

	}


	public class BitmapLoadTask extends ImageLoadTask {

		@Override
		protected Object loadBitmap(final ImageRequest request) {

			// Makes two attempts; if both fail, null is returned.
			Bitmap picBitmap = loadBitmapOnce(request);

			// retry once after freeing the bitmap cache
			if (picBitmap == null) {
				// The shared BitmapCache is emptied for the whole app to free memory before the
				// second attempt.
				BitmapCache.getInstance().clear();
				System.gc();

				picBitmap = loadBitmapOnce(request);
			}

			return picBitmap;
		}

		private Bitmap loadBitmapOnce(final ImageRequest request) {
			Bitmap picBitmap = null;
			// First tries a size-limited decode from the URI, then falls back to fetching by URL
			// and key; an IOException only leaves the result null.
			picBitmap = ImageCache.getInstance().loadBitmap(LargePicture.this,
					Uri.parse(request.getUrl()), screenWidth, screenHeight,
					true);

			if (picBitmap == null) {
				try {
					picBitmap = (Bitmap) ImageCache.getInstance().getBitmap(
							request.getUrl(), request.getKey(), screenWidth,
							screenHeight);

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return picBitmap;
		}

	}

	public class PictureLoader extends ImageLoader {

		@Override
		public void submitLoad(View view) {
			ImageRequest request = (ImageRequest) view.getTag();
			// Views without a request or URL are ignored; the executor is created lazily under
			// executorLock so concurrent submits share one pool.
			if (request != null && request.getUrl() != null) {
				currentTask = new BitmapLoadTask();
				currentTask.init(request, view, this, cache, appContext);

				synchronized (executorLock) {
					if (executor == null) {
						executor = Executors.newFixedThreadPool(threadCount);
					}
					executor.execute(currentTask);
				}

			}
		}



		public int getPictureWidth() {

			return display.getWidth();
		}

		@SuppressWarnings("deprecation")
		@Override
		public void setImageContent(View view, Object obj) {
			if (view instanceof ImageView) {
				if (obj instanceof Bitmap) {
					bitmap = (Bitmap) obj;
					if (bitmap != null) {
						((ImageView) view).setImageBitmap(bitmap);

						Matrix matrix = pictureView.getImageMatrix();

						float[] f = new float[9];
						matrix.getValues(f);
						pictureView.setScaleType(ScaleType.MATRIX);

						if (screenHeight - bitmap.getHeight() < 0) {

							f[2] = screenWidth > bitmap.getWidth() ? (screenWidth - bitmap
									.getWidth()) / 2
									: 0;
							f[5] = 0;

							f[0] = (float) screenWidth / bitmap.getWidth();
							f[4] = f[0];
							float picHeight = bitmap.getHeight() * f[0];
							if (picHeight < screenHeight) {
								f[5] = (screenHeight - picHeight) / 2;
							}
							f[2] = 0;
							matrix.setValues(f);

						} else {
							f[0] = (float) screenWidth / bitmap.getWidth();
							f[4] = f[0];
							f[2] = 0;

							f[5] = screenHeight > bitmap.getHeight() * f[0] ? (screenHeight - f[0]
									* bitmap.getHeight()) / 2
									: 0;
							matrix.setValues(f);

						}

						pictureView.setImageMatrix(matrix);
						pictureView.invalidate();
						pictureView.setScaleType(ScaleType.MATRIX);
					}
				} else if (obj instanceof Drawable) {

					((ImageView) view).setImageDrawable((Drawable) obj);
				}
			}

		}

	}

}
