/*
 * Shows one picture full screen, loads it on a background thread and lets the user drag and
 * pinch-zoom it, with a tap on the image or a release outside it closing the screen. onCreate
 * reads the URL and the can_delete flag and works out the usable screen size. It then tags the
 * ImageView with an ImageRequest and hands it to PictureLoader, which runs a BitmapLoadTask on a
 * thread pool. PictureLoader.setImageContent stores the result in the shared bitmap field and fits
 * it to the screen width. ImageTouchListener and setImageContent both depend on bitmap,
 * screenWidth and screenHeight, so zooming and panning do nothing until a bitmap has arrived. The
 * caller gets back either a delete flag or a picked picture URI.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.quanorel.ingage.core.util.IntentHelper;

import java.io.IOException;
import java.util.concurrent.Executors;

/**
 * Opened through launch, which passes picture_url and can_delete; when started from an Activity
 * the caller receives the result under request code 15.
 */
public class LargePictureDelete extends BaseActivity implements View.OnClickListener {
    ImageView largeImage;
    String pictureUrl;
    PictureLoader loader;
    /**
     * Set by PictureLoader.setImageContent once loading succeeds; null means the picture is still
     * loading, which the save button and the touch listener both check.
     */
    Bitmap bitmap;
    Display display;
    /**
     * screenWidth and screenHeight are the display size in pixels minus the status bar, used both
     * to bound the decoded bitmap and to fit and clamp the image matrix.
     */
    int screenWidth;
    int screenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lagre_pricture_delete);
        display = this.getWindowManager().getDefaultDisplay();
        loader = new PictureLoader();
        BitmapLoadTask bitmapLoadTask = new BitmapLoadTask();
        loader.setTask(bitmapLoadTask);
        // May be null when the activity is started without launch, so each later use of pictureUrl
        // is guarded with isEmpty.
        pictureUrl = getIntent().getStringExtra("picture_url");
        TextView deleteView = (TextView) findViewById(R.id.save_to_sd);
        deleteView.setOnClickListener(this);
        largeImage = (ImageView) findViewById(R.id.large_picture);
        ((ImageView) this.findViewById(R.id.image_browsePicture)).setOnClickListener(
                this);
        ((ImageView) this.findViewById(R.id.image_taskPicture)).setOnClickListener(this);
        ((ImageView) this.findViewById(R.id.image_delete)).setOnClickListener(this);


        boolean canDelete = getIntent().getBooleanExtra("can_delete", false);
        // In delete mode the save_to_sd button is restyled as a delete button, and onClick returns
        // a delete result instead of saving.
        if (canDelete) {
            deleteView.setBackgroundResource(R.drawable.bun_del);
        } else {
            // Removes a leading "s_" and "l_" from the file name of the URL.
            if(!TextUtils.isEmpty(pictureUrl)){
                int nameStart = pictureUrl.lastIndexOf('/') + 1;
                String name = pictureUrl.substring(nameStart);
                if (name.startsWith("s_")) name = name.substring(2);
                if (name.startsWith("l_")) name = name.substring(2);
                pictureUrl = pictureUrl.substring(0, nameStart) + name;
            }
        }
        if (!TextUtils.isEmpty(pictureUrl)) {
            BitmapCache.getInstance().remove(pictureUrl);
        }
        largeImage.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix= largeImage.getImageMatrix();
        int statusBarHeight = 0;
        try {
            // Reads the internal status_bar_height dimension by reflection; if any step throws,
            // statusBarHeight stays 0 and the full display height is used.
            Class barClass = Class.forName("com.android.internal.R$dimen");
            Object barObject = barClass.newInstance();
            int statusBarHeight1 = Integer.parseInt(barClass.getField("status_bar_height").get(barObject).toString());
            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeight1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: a 1920px high display with a 75px status bar gives screenHeight 1845.
        screenHeight = display.getHeight() - statusBarHeight;
        screenWidth = display.getWidth();

        largeImage.setImageMatrix(matrix);
        largeImage.setOnTouchListener(new ImageTouchListener());
        ImageRequest imageRequest = new ImageRequest(0,
                pictureUrl, UserPrefs.loadUser().getUid());
        largeImage.setOnClickListener(this);

        // PictureLoader.submitLoad reads the request back from the view tag, so the tag must be
        // set before submitLoad is called.
        largeImage.setTag(imageRequest);
        loader.addPendingView(largeImage);
        loader.submitLoad(largeImage);

    }

    @Override
    public void onDestroy() {
        // Releases the loader and drops both references to the large bitmap so it can be
        // collected.
        super.onDestroy();
        loader.release();
        largeImage.setImageBitmap(null);
        bitmap = null;
        System.gc();
    }

    /**
     * Does nothing for a null or empty URL. A non-Activity context cannot start for a result and
     * needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void launch(Context context, String pictureUrl, boolean canDelete) {
        if (!TextUtils.isEmpty(pictureUrl)) {
            Intent intent = new Intent(context, LargePictureDelete.class);
            intent.putExtra("picture_url", pictureUrl);
            intent.putExtra("can_delete", canDelete);
            DebugLog.logError("lage picture", pictureUrl);
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 15);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.save_to_sd:
                if (getIntent().getBooleanExtra("can_delete", false)) {
                    Intent intent = new Intent();
                    // The extra key is the localized delete label, so the caller must read it with
                    // the same LabelUtils lookup.
                    intent.putExtra(LabelUtils.getTemplateString(this, R.string.delete), true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Saving needs writable storage and a loaded bitmap; otherwise a toast
                    // explains which one is missing, and the download itself runs on a new thread.
                    if (FileStorage.getStorageState() != FileStorage.STATE_WRITABLE) {
                        LabelUtils.makeResToast(this, R.string.no_sd, Toast.LENGTH_SHORT).show();
                    } else {
                        if (null == bitmap) {
                            LabelUtils.makeResToast(this, R.string.picture_loading, Toast.LENGTH_SHORT).show();
                        } else {
                            new Thread(new LargePictureDownloadTask(this)).start();
                        }
                    }

                }
                break;
            case R.id.image_browsePicture:
                IntentHelper.pickImage(LargePictureDelete.this, 102);
                break;
            case R.id.image_taskPicture:
                takePicture();
                break;
            case R.id.image_delete:
                // Unlike save_to_sd, this button returns the delete result without checking
                // can_delete.
                Intent deleteintent = new Intent();
                deleteintent.putExtra(LabelUtils.getTemplateString(this, R.string.delete), true);
                setResult(RESULT_OK, deleteintent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPictureSelected(Uri uri) {
        // A null uri leaves the screen open; otherwise the picked URI goes back to the caller
        // under picture_url.
        if (uri != null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("picture_url", uri.toString());
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    // A touch released outside the image closes the screen
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN returns true without calling super, ACTION_UP finishes, and every other
        // action goes to the default handling.
        boolean handled = true;
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                finish();
            } else {
                handled = super.onTouchEvent(event);
            }
        }
        return handled;
    }

    /**
     * Relies on state inherited from ImageLoader (currentTask, executor, executorLock,
     * threadCount, cache, appContext) and writes the loaded bitmap into the enclosing activity.
     */
    public class PictureLoader extends ImageLoader {

        @Override
        public void submitLoad(View view) {

            // A view with no ImageRequest tag, or one whose URL is null, is skipped without any
            // load.
            ImageRequest request = (ImageRequest) view.getTag();
            if (null != request) {
                if (request.getUrl() != null) {
                    currentTask = new BitmapLoadTask();
                    ImageLoadTask task = currentTask;
                    task.init(request, view, this, cache, appContext);
                    // The pool is created lazily under executorLock, so concurrent first
                    // submissions share a single pool of threadCount threads.
                    synchronized (executorLock) {
                        if (executor == null) {
                            executor = Executors.newFixedThreadPool(threadCount);
                        }
                        executor.execute(task);
                    }

                }
            }

        }

        public int getDisplayWidth() {
            return display.getWidth();
        }

        @Override
        public void setImageContent(View view, Object content) {
            if (view instanceof ImageView) {
                if (content instanceof Bitmap) {
                    // Kept in the activity field so that saving and the touch listener can read
                    // the bitmap's size and content.
                    bitmap = (Bitmap) content;
                    if (bitmap != null) {
                        ((ImageView) view).setImageBitmap(bitmap);
                        Matrix matrix = largeImage.getImageMatrix();
                        float[] values = new float[9];
                        matrix.getValues(values);
                        largeImage.setScaleType(ImageView.ScaleType.MATRIX);
                        // Taller-than-screen case, fitted to the screen width. Example:
                        // screenWidth 1080 and a 540x2000 bitmap give scale 2.0 and picHeight
                        // 4000, which exceeds screenHeight, so the top stays at 0. A shorter
                        // scaled height is centred vertically. The x offset always ends at 0.
                        if (screenHeight - bitmap.getHeight() < 0) {
                            values[2] = screenWidth > bitmap.getWidth() ? (screenWidth - bitmap.getWidth()) / 2 : 0;
                            values[5] = 0;
                            values[0] = (float) screenWidth / (float) bitmap.getWidth();
                            values[4] = values[0];
                            float picHeight = values[0] * bitmap.getHeight();
                            if (picHeight < screenHeight) {
                                values[5] = (screenHeight - picHeight) / 2;
                            }
                            values[2] = 0;
                            matrix.setValues(values);
                        } else {
                            // Fits the width and centres vertically. Example: screenWidth 1080,
                            // screenHeight 1845 and a 540x400 bitmap give scale 2.0 and height
                            // 800, so the top offset is (1845-800)/2 = 522.5.
                            values[0] = (float) screenWidth / (float) bitmap.getWidth();
                            values[4] = values[0];
                            values[2] = 0;
                            values[5] = screenHeight > values[0] * ((float) bitmap.getHeight()) ? ((screenHeight - values[0] * bitmap.getHeight())) / 2 : 0;
                            matrix.setValues(values);
                        }
                        // The edited matrix is set back on the view and the view invalidated so
                        // the new scale and offset are drawn.
                        largeImage.setImageMatrix(matrix);
                        largeImage.invalidate();
                        largeImage.setScaleType(ImageView.ScaleType.MATRIX);
                    }

                } else if (content instanceof Drawable) {
                    ((ImageView) view).setImageDrawable((Drawable) content);
                }
            }
        }

    }

    public class BitmapLoadTask extends ImageLoadTask {

        @Override
        protected Object loadBitmap(ImageRequest params) {
            // If the first attempt returns null, the bitmap cache is cleared and a GC requested
            // before one retry; a second null is returned as is.
            Bitmap bitmap = loadBitmap5(params);
            if (bitmap == null) {
                BitmapCache.getInstance().clear();
                System.gc();
                bitmap = loadBitmap5(params);
            }
            return bitmap;
        }

        private Bitmap loadBitmap5(ImageRequest params) {

            // First decodes the URL as a URI bounded by the screen size; if that yields null,
            // falls back to ImageCache.getBitmap with the request key. An IOException there leaves
            // null, which triggers the retry in loadBitmap.
            Bitmap bitmap = ImageCache.getInstance().loadBitmap(LargePictureDelete.this,
                    Uri.parse(params.getUrl()), screenWidth, screenHeight, true);
            if (null == bitmap) {
                try {
                    bitmap = (Bitmap) ImageCache.getInstance().getBitmap(params.getUrl(), params.getKey(), screenWidth, screenHeight);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return bitmap;
        }


    }

    /**
     * Keeps its own matrix and copies the view's current matrix at each ACTION_DOWN. Drags and
     * zooms are always computed from savedMatrix so movement does not accumulate between events.
     */
    public class ImageTouchListener implements View.OnTouchListener {
        // These matrices will be used to scale points of the image
        private static final String TAG = "Touch";
        Matrix matrix = new Matrix();
        Matrix savedMatrix = new Matrix();

        // The 3 states (events) which the user is trying to perform
        static final int MODE_NONE = 0;
        static final int MODE_DRAG = 1;
        static final int MODE_ZOOM = 2;
        /**
         * MODE_DRAG starts on the first finger, MODE_ZOOM on a second finger at least 10px away,
         * and MODE_NONE on any finger lifting, which triggers the clamp at the end of onTouch.
         */
        int mode = MODE_NONE;

        // these PointF objects are used to record the point(s) the user is
        // touching
        PointF start = new PointF();
        PointF mid = new PointF();
        /**
         * Finger spacing when zoom began, the base of the scale ratio.
         */
        float oldDist = 1f;

        // position of the last ACTION_DOWN
        float x1;
        float y1;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            NBSEventTrace.onTouchEvent(v, event);
            ImageView view = (ImageView) v;
            // Tap detection runs before the bitmap check, so a tap closes the screen even while
            // the picture is loading: an UP within 10px of the DOWN on both axes clicks the view
            // and finishes.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                x1 = event.getX();
                y1 = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (Math.abs(x1 - event.getX()) < 10 && Math.abs(y1 - event.getY()) < 10) {
                    v.performClick();
                    LargePictureDelete.this.finish();
                    return false;
                }
            }
            // With no bitmap there is nothing to size or clamp, so the event is consumed without
            // changing the matrix.
            if (bitmap == null) {
                return true;
            }
            // Masking strips the pointer index so second-finger down and up events match their
            // cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    matrix.set(view.getImageMatrix());
                    savedMatrix.set(matrix);
                    start.set(event.getX(), event.getY());
                    mode = MODE_DRAG;
                    break;
                case MotionEvent.ACTION_UP:
                    if (Math.abs(x1 - event.getX()) < 10 && Math.abs(y1 - event.getY()) < 10) {
                        x1 = 0;
                        y1 = 0;
                        return false;
                    }
                // ACTION_UP falls through to here, so lifting the last finger or any extra finger
                // ends the gesture and triggers the clamp below.
                case MotionEvent.ACTION_POINTER_UP:
                    mode = MODE_NONE;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist = spacing(event);
                    // Zoom starts only when the fingers are more than 10px apart, which keeps the
                    // scale ratio from dividing by a near-zero spacing.
                    if (oldDist > 10f) {
                        savedMatrix.set(matrix);
                        midPoint(mid, event);
                        mode = MODE_ZOOM;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:

                    if (mode == MODE_DRAG) {
                        matrix.set(savedMatrix);
                        matrix.postTranslate(event.getX() - start.x, event.getY()
                                - start.y);
                    } else if (mode == MODE_ZOOM) {
                        float newDist = spacing(event);
                        if (newDist > 10f) {
                            matrix.set(savedMatrix);
                            // Example: fingers 200px apart at the start and 300px apart now give
                            // scale 1.5 around the midpoint.
                            float scale = (newDist / oldDist);
                            matrix.postScale(scale, scale, mid.x, mid.y);
                        }
                    }
                    break;
            }

            // Clamps once no gesture is active. Example: screenWidth 1080 and a 540px wide bitmap
            // at scale 3 give width 1620; an x offset of -700 leaves the right edge at 920, so the
            // offset becomes -540. An image no wider than the screen is reset to fill the width at
            // x 0.
            if (mode == MODE_NONE) {
                float values[] = new float[9];
                matrix.getValues(values);
                float imageWidth = values[0] * bitmap.getWidth();
                if (imageWidth <= screenWidth) {
                    values[0] = (float) screenWidth / (float) bitmap.getWidth();
                    values[2] = 0;
                } else if (values[2] > 0) {
                    values[2] = 0;
                } else if (values[2] + imageWidth < screenWidth) {
                    values[2] = screenWidth - imageWidth;
                }
                // Copying the x scale to y keeps the aspect ratio. A picture taller than the
                // screen has its top and bottom edges kept off the inside of the screen; a shorter
                // one is centred.
                values[4] = values[0];
                float imageHeight = values[4] * bitmap.getHeight();
                if (imageHeight > screenHeight) {
                    if (values[5] > 0) {
                        values[5] = 0;
                    } else if (values[5] + imageHeight < screenHeight) {
                        values[5] = screenHeight - imageHeight;
                    }
                } else {
                    values[5] = (screenHeight - imageHeight) / 2;
                }
                matrix.setValues(values);
                view.setImageMatrix(matrix);
                return true;
            }
            view.setImageMatrix(matrix);
            return false;
        }

        @TargetApi(Build.VERSION_CODES.ECLAIR)
        private float spacing(MotionEvent event) {
            // Straight-line distance between the first two pointers, so the event must carry at
            // least two; it is called only on ACTION_POINTER_DOWN and zoom moves.
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }

        @TargetApi(Build.VERSION_CODES.ECLAIR)
        private void midPoint(PointF point, MotionEvent event) {
            // Writes the average of the first two pointer positions into point, which becomes the
            // pivot of the zoom.
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2, y / 2);
        }
    }
}
