/*
 * While transforming, the view draws the drawable itself inside an animated rectangle over a black
 * background of animated alpha. startEnterAnimation and startExitAnimation only set pendingState
 * and invalidate. The next onDraw that has a drawable and a laid-out size starts a 300 ms
 * ValueAnimator in startTransform, with SmoothImageViewUpdateListener on each frame. onDraw paints
 * from whatever transform and animAlpha hold. setStartBounds must be called before the animation
 * starts, since its values form the thumbnail end. After an entry finishes, transforming is
 * cleared and normal ImageView drawing resumes; after an exit it stays set.
 */
package com.quanorel.ingage.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 查看大图：进入时图片从缩略图所在的位置和大小平滑放大到全屏，退出时再缩回去，背景随之由透明变黑（或反之）。
 * 动画结束时回调状态：STATE_IN为进入完成，STATE_OUT为退出完成。
 */
public class SmoothImageView extends ImageView {

	public static final int STATE_IN = 1;
	public static final int STATE_OUT = 2;

	public interface OnAnimationStatusListener {
		void onAnimationStatus(int status);
	}

	public interface TransformListener extends OnAnimationStatusListener {
	}

	class LocationSizeF {
		float left, top, width, height;
	}

	class Transform {
		float scale;
		LocationSizeF rect = new LocationSizeF();
	}

	Transform transform = new Transform();
	/**
	 * Background alpha in the range 0 to 255, starting transparent.
	 */
	int animAlpha = 0;
	/**
	 * Thumbnail size and position from setStartBounds. startX and startY are screen coordinates,
	 * made relative to this view in startTransform.
	 */
	int startWidth, startHeight, startX, startY;
	/** 0为不在变换中，否则为STATE_IN或STATE_OUT，动画在下次绘制时开始 */
	int pendingState = 0;
	boolean transforming = false;
	OnAnimationStatusListener listener;

	public SmoothImageView(Context context) {
		super(context);
	}

	public SmoothImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 缩略图在屏幕上的大小和位置 */
	public void setStartBounds(int width, int height, int x, int y) {
		startWidth = width;
		startHeight = height;
		startX = x;
		startY = y;
	}

	public void setTransformListener(OnAnimationStatusListener listener) {
		this.listener = listener;
	}

	public void startEnterAnimation() {
		pendingState = STATE_IN;
		transforming = true;
		invalidate();
	}

	public void startExitAnimation() {
		pendingState = STATE_OUT;
		transforming = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		// Plain ImageView drawing is used when not transforming or when there is nothing to
		// measure: no drawable, a non-positive intrinsic width, or zero view width. A pending
		// state then waits for a later draw.
		if (!transforming || drawable == null || drawable.getIntrinsicWidth() <= 0 || getWidth() == 0) {
			super.onDraw(canvas);
			return;
		}
		if (pendingState != 0) {
			// Cleared after starting, so each start call launches one animator.
			startTransform(pendingState, drawable);
			pendingState = 0;
		}
		canvas.drawColor(Color.argb(animAlpha, 0, 0, 0));
		int count = canvas.save();
		canvas.translate(transform.rect.left, transform.rect.top);
		// Clipping to the animated rectangle crops the image while it is scaled to fill the
		// thumbnail size.
		canvas.clipRect(0, 0, transform.rect.width, transform.rect.height);
		float drawWidth = drawable.getIntrinsicWidth() * transform.scale;
		float drawHeight = drawable.getIntrinsicHeight() * transform.scale;
		// Centres the scaled image in the rectangle: an image 400 px wide at scale 0.5 in a 100 px
		// rect is drawn 200 px wide and shifted by (100 - 200) / 2 = -50.
		canvas.translate((transform.rect.width - drawWidth) / 2, (transform.rect.height - drawHeight) / 2);
		canvas.scale(transform.scale, transform.scale);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		canvas.restoreToCount(count);
	}

	void startTransform(final int state, Drawable drawable) {
		float dw = drawable.getIntrinsicWidth();
		float dh = drawable.getIntrinsicHeight();
		// 缩略图按裁剪填满，全屏按完整显示
		float smallScale = Math.max(startWidth / dw, startHeight / dh);
		float fullScale = Math.min(getWidth() / dw, getHeight() / dh);
		int[] location = new int[2];
		getLocationOnScreen(location);
		// Subtracting this view's own screen location turns the thumbnail's screen position into
		// view-relative coordinates.
		float smallLeft = startX - location[0];
		float smallTop = startY - location[1];
		boolean in = state == STATE_IN;
		// Entry and exit use the same ranges reversed: scale, left, top, width and height go
		// between thumbnail and full view, and alpha between 0 and 255.
		ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(
				PropertyValuesHolder.ofFloat("scale", in ? smallScale : fullScale, in ? fullScale : smallScale),
				PropertyValuesHolder.ofFloat("left", in ? smallLeft : 0, in ? 0 : smallLeft),
				PropertyValuesHolder.ofFloat("top", in ? smallTop : 0, in ? 0 : smallTop),
				PropertyValuesHolder.ofFloat("width", in ? startWidth : getWidth(), in ? getWidth() : startWidth),
				PropertyValuesHolder.ofFloat("height", in ? startHeight : getHeight(), in ? getHeight() : startHeight),
				PropertyValuesHolder.ofInt("alpha", in ? 0 : 255, in ? 255 : 0));
		animator.setDuration(300);
		animator.addUpdateListener(new SmoothImageViewUpdateListener(this));
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (state == STATE_IN) {
					transforming = false;
				}
				if (listener != null) {
					listener.onAnimationStatus(state);
				}
			}
		});
		animator.start();
	}
}
