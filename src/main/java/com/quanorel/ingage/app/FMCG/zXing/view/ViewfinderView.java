/*
 * Draws the scanning overlay over the camera preview: a mask around the frame rectangle from
 * ScanCameraManager, green corner brackets, a scan line that moves down five pixels per frame, an
 * instruction label, and the candidate points found during decoding. Points arrive through
 * addPossibleResultPoint and are handed to onDraw under the view's own lock. Each draw shows the
 * newest set as large dots and the previous set as smaller half-transparent dots. While a result
 * bitmap is set, that image replaces the live overlay and the self-rescheduling redraw stops until
 * clearResultBitmap invalidates again.
 */
package com.quanorel.ingage.app.FMCG.zXing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.quanorel.ingage.app.FMCG.zXing.camera.ScanCameraManager;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.Collection;
import java.util.HashSet;

/**
 * 扫描界面的自定义绘制view
 * 
 */
public final class ViewfinderView extends View {

    private static final long FRAME_DELAY_MS = 10L;

    private static final int TEXT_SIZE_DP = 16;

    private static final int OPAQUE = 0xFF;

    private static final int POINT_RADIUS_LARGE = 6;

    private static final int SCAN_STEP = 5;

    private static final int SCAN_SPEED = 5;

    /**
     * Static, so every instance shares it and each constructor overwrites it; it scales the corner
     * length, label size and label offset.
     */
    private static float density;

    private static final int CORNER_THICKNESS = 10;//小圆角尺寸

    private static final int TEXT_OFFSET_DP = 30;//扫描区域与说明文字的垂直偏移距离

    private static final String TAG = "log";

	private Paint paint;

	/**
	 * 扫描结果view的背景色
	 */
	private final int resultColor;
	/**
	 * 扫描结果高亮点的颜色
	 */
	private final int pointColor;
	/**
	 * 扫描界面阴影区域的颜色
	 */
	private final int maskColor;

	/**
	 * 扫描得到的二维码图片
	 */
	private Bitmap resultBitmap;

	/**
	 * Length of each corner bracket arm, 20dp in pixels. At density 3 it is 60 px, while the arm
	 * thickness stays a fixed 10 px.
	 */
	private int cornerLength;
	/**
	 * Current y of the scan line in canvas pixels; it stays between frame.top and frame.bottom.
	 */
	private int scanLineY;
	private int frameBottom;

	/**
	 * 扫描到的二维码中的高亮点
	 */
	private Collection<ResultPoint> possiblePoints;
	/**
	 * Points drawn in the previous frame and redrawn faded; null after a draw that found no new
	 * points.
	 */
	private Collection<ResultPoint> lastPossiblePoints;

	/**
	 * Set on the first draw that has a frame, so the scan line is placed at the frame top only
	 * once.
	 */
	boolean initialized;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Initialize these once for performance rather than calling them
		// every time in onDraw().
		density = context.getResources().getDisplayMetrics().density;

		cornerLength = (int) (20 * density);

		paint = new Paint();
		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		pointColor = resources.getColor(R.color.possible_result_points);
		 possiblePoints = new HashSet<ResultPoint>(5);
	}

	@Override
	public void onDraw(Canvas canvas) {
		
		// When no frame rect is available the method returns at once, so nothing is drawn and no
		// next frame is scheduled from here.
		Rect frame = ScanCameraManager.getInstance().getFrameRect();

		if (frame == null) {
			return;
		}

		if (!initialized) {
			initialized = true;
			scanLineY = frame.top;
			frameBottom = frame.bottom;
		}

		int width = canvas.getWidth();
		int height = canvas.getHeight();
		// The four mask rectangles use the result colour while a result is shown and the mask
		// colour otherwise. The +1 on the right and bottom edges keeps the frame's last column and
		// row unmasked.
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		canvas.drawRect(0, 0, width, frame.top, paint);// 从左上到右下绘制第一块幕布（长为canvaswidth，高为frame.top）
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
				paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		if (resultBitmap != null) {

			// setColor may have left a translucent alpha from the mask colour; forcing 0xFF draws
			// the bitmap without blending.
			paint.setAlpha(OPAQUE);
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {
			//绿色实体圆角边框
			paint.setColor(Color.GREEN);
			//左上闭合
			canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + CORNER_THICKNESS, paint);
			canvas.drawRect(frame.left, frame.top, frame.left + CORNER_THICKNESS, frame.top + cornerLength, paint);
			//右上闭合
			canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + CORNER_THICKNESS, paint);
			canvas.drawRect(frame.right - CORNER_THICKNESS, frame.top, frame.right, frame.top + cornerLength, paint);
			//左下闭合
			canvas.drawRect(frame.left, frame.bottom - CORNER_THICKNESS, frame.left + cornerLength, frame.bottom, paint);
			canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + CORNER_THICKNESS, frame.bottom, paint);
			//右下闭合
			canvas.drawRect(frame.right - cornerLength, frame.bottom - CORNER_THICKNESS, frame.right, frame.bottom, paint);
			canvas.drawRect(frame.right - CORNER_THICKNESS, frame.bottom - cornerLength, frame.right, frame.bottom, paint);
			//绘制扫描条，每帧下移，到底部后回到顶部
			scanLineY += SCAN_SPEED;
			if (scanLineY >= frame.bottom) {
				scanLineY = frame.top;
			}
			// A 6 px tall bar centred on scanLineY, inset 5 px from each side of the frame.
			canvas.drawRect(frame.left + SCAN_STEP, scanLineY - 3, frame.right - SCAN_STEP, scanLineY + 3, paint);
			
			//绘制扫描说明文字
			paint.setColor(Color.WHITE);
			paint.setTextSize(TEXT_SIZE_DP * density);
			// Alpha 0x40 leaves the label about a quarter opaque. It must come after setColor,
			// which replaces the alpha.
			paint.setAlpha(0x40);
			paint.setTypeface(Typeface.create("System", Typeface.BOLD));
			canvas.drawText(LabelUtils.getLabelFromApp(R.string.fmcg_scan_text),
					frame.left, (frame.bottom + TEXT_OFFSET_DP* density),
					paint);
			
			// 绘制本次和上次找到的高亮点
			Collection<ResultPoint> currentPossible;
			// Swapping in a fresh set under the same lock as addPossibleResultPoint lets points
			// keep arriving while this frame iterates the set it took, without concurrent
			// modification.
			synchronized (this) {
				currentPossible = possiblePoints;
				// A fresh set receives points added before the next draw.
				if (!currentPossible.isEmpty()) {
					possiblePoints = new HashSet<ResultPoint>(5);
				}
			}
			Collection<ResultPoint> currentLast = lastPossiblePoints;
			if (currentPossible.isEmpty()) {
				lastPossiblePoints = null;
			} else {
				// The set just taken is kept as the previous generation.
				lastPossiblePoints = currentPossible;
				paint.setAlpha(OPAQUE);
				paint.setColor(pointColor);
				for (ResultPoint point : currentPossible) {
					canvas.drawCircle(frame.left + point.getX(), frame.top
							+ point.getY(), POINT_RADIUS_LARGE, paint);
				}
			}
			if (currentLast != null) {
				paint.setColor(pointColor);
				// Previous points use half alpha and radius 3, half the radius of the current
				// points.
				paint.setAlpha(127);
				for (ResultPoint point : currentLast) {
					canvas.drawCircle(frame.left + point.getX(), frame.top
							+ point.getY(), 3, paint);
				}
			}
			
			// Request another update at the animation interval, but only
			// repaint the area inside the frame, not the entire viewfinder mask.
			postInvalidateDelayed(FRAME_DELAY_MS, frame.left, frame.top,
					frame.right, frame.bottom);
		}
	}

	/**
	 * Returns to the live overlay. The invalidate triggers onDraw, which restarts the delayed
	 * redraw loop.
	 */
	public void clearResultBitmap() {
		resultBitmap = null;
		invalidate();
	}

	/**
	 * Draw a bitmap instead of the live scanning display.
	 * 
	 * @param barcode
	 *            An image of the decoded barcode.
	 */
	public void drawResultBitmap(Bitmap barcode) {
		resultBitmap = barcode;
		invalidate();
	}

	/**
	 * Synchronized on the view so it cannot interleave with the set swap in onDraw. Because the
	 * store is a set, equal points are kept once.
	 */
	public void addPossibleResultPoint(ResultPoint point) {
		synchronized (this) {
			possiblePoints.add(point);
		}
	}

}
