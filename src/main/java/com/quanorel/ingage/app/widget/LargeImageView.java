/*
 * An ImageView with drag and pinch zoom built on a Matrix. A down saves the current image matrix,
 * and each move applies a translation, or a scale about the fingers' midpoint, to that saved copy.
 * While a gesture runs the raw matrix is shown. Once the mode is back to none, the matrix is
 * clamped: the image fills at least the width, stays against the edges, and is centred vertically
 * when shorter than the view. A drag starts only when the last clamped height exceeds the view,
 * and each mode change goes to an optional listener.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可缩放的ImageView
 */
public class LargeImageView extends ImageView {

    /**
     * Working matrix shown on screen; savedMatrix holds its state at the start of a drag or zoom,
     * so each move is applied from that base instead of piling up.
     */
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();

    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;

    int mode = MODE_NONE;

    PointF startPoint = new PointF();
    PointF midPoint = new PointF();

    /**
     * Finger spacing at the second touch; the zoom scale is the current spacing divided by this
     * value.
     */
    float oldDistance = 1f;

    private static final String TAG = "Touch";

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LargeImageView(Context context) {
        super(context);
    }

    public interface OnModeChangeListener {
        public void onModeChanged(int newMode);
    }

    OnModeChangeListener modeListener;

    public void setModeListener(OnModeChangeListener listener) {
        this.modeListener = listener;
    }
    /**
     * Position of the last down, used on lift to tell a tap from a movement.
     */
    float downX ;
    float downY ;
    /**
     * Image height after the last clamp; it is 0 until the first clamp, so the very first down
     * never starts a drag.
     */
    float scaledHeight = 0;
    /**
     * The drawable is cast to BitmapDrawable without a check, so it must be one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        boolean flag = true;
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();

        if (bitmap == null)
            return flag;
        // The mask strips the pointer index, so a second finger going down or up matches the
        // POINTER cases whichever finger it is.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                matrix.set(getImageMatrix());
                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                if (scaledHeight > getHeight()) {
                    mode = MODE_DRAG;
                    if (modeListener != null)
                        modeListener.onModeChanged(mode);
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = spacing(event);
                // Fingers under 10 pixels apart do not start a zoom, which keeps the scale divisor
                // well away from 0.
                if (oldDistance > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(midPoint, event);
                    mode = MODE_ZOOM;
                    if (modeListener != null)
                        modeListener.onModeChanged(mode);
                }
                break;

            case MotionEvent.ACTION_MOVE:

                if (mode == MODE_DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY()
                            - startPoint.y);
                } else if (mode == MODE_ZOOM) {
                    float newDistance = spacing(event);

                    if (newDistance > 10f) {
                        matrix.set(savedMatrix);
                        // For example, fingers 100 pixels apart at the start and 150 now give a
                        // scale of 1.5 about the saved midpoint.
                        float scale = newDistance / oldDistance;
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Moving under 10 pixels on both axes counts as a tap: false is returned at once,
                // skipping the mode reset and the clamp below.
                if (Math.abs(downX - event.getX()) < 10 && Math.abs(downY - event.getY()) < 10) {
                    downX = 0;
                    downY = 0;
                    return false;
                }
                // intentionally go below 
            case MotionEvent.ACTION_POINTER_UP:
                mode = MODE_NONE;
                if (modeListener != null)
                    modeListener.onModeChanged(mode);
                break;
        }

        // During a gesture the raw matrix is shown and the event is reported as not consumed, except
        // the down, which is taken so that the rest of the gesture comes to this view.
        if (mode != MODE_NONE) {
            setImageMatrix(matrix);
            flag = event.getAction() == MotionEvent.ACTION_DOWN;
        } else {
            float[] values = new float[9];
            matrix.getValues(values);

            float visibleWidth = getWidth();
            float visibleHeight = getHeight();

            // For example, a 500-pixel-wide bitmap at scale 1.2 is 600 wide; in a 720-pixel view
            // that is too narrow, so the scale becomes 1.44 and the x offset 0.
            float scaledWidth = bitmap.getWidth() * values[Matrix.MSCALE_X];
            if (scaledWidth <= visibleWidth) {
                values[Matrix.MSCALE_X] = visibleWidth / bitmap.getWidth();
                values[Matrix.MTRANS_X] = 0;
            } else if (values[Matrix.MTRANS_X] > 0) {
                values[Matrix.MTRANS_X] = 0;
            } else if (values[Matrix.MTRANS_X] + scaledWidth < visibleWidth) {
                values[Matrix.MTRANS_X] = visibleWidth - scaledWidth;
            }
            // The Y scale copies the X scale, so the aspect ratio holds whatever the pinch did.
            values[Matrix.MSCALE_Y] = values[Matrix.MSCALE_X];
            scaledHeight = bitmap.getHeight() * values[Matrix.MSCALE_Y];
            if (scaledHeight > visibleHeight) {
                if (values[Matrix.MTRANS_Y] > 0) {
                    values[Matrix.MTRANS_Y] = 0;
                } else if (values[Matrix.MTRANS_Y] + scaledHeight < visibleHeight) {
                    values[Matrix.MTRANS_Y] = visibleHeight - scaledHeight;
                }
            } else {
                // For example, an image 600 high in a 1000-pixel view gets a y offset of 200.
                values[Matrix.MTRANS_Y] = (visibleHeight - scaledHeight) / 2;
            }
            matrix.setValues(values);
            setImageMatrix(matrix);
        }
        return flag;
    }

    /**
     * Distance between the first two pointers, so at least two must be down.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    /**
     * 两个手指触摸的中间点
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }
}
