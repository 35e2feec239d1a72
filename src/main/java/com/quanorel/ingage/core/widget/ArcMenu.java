/*
 * Builds a radial menu from an inflated layout holding an ArcLayout of items and a center button.
 * Touches on the center area go to ArcMenuTouchListener, and each item's click listener is wrapped
 * in ArcMenuClickListener, which receives this menu. toggle rotates the center button and switches
 * the arc layout with animation. collapse clears every item's animation and switches the layout
 * without animation. The scale-and-fade item animations come from startItemAnimation, and the
 * quarter-turn button animations come from createRotateAnimation.
 */
package com.quanorel.ingage.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanorel.ingage.AppResources;
import com.quanorel.ingage.core.view.ArcLayout;

public class ArcMenu extends RelativeLayout {

	ArcLayout arcLayout;
	ImageView centerButton;

	public ArcMenu(Context context) {
		super(context);
		init(context);
	}

	public ArcMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(AppResources.LayoutResources.arc_menu, this);
        arcLayout = (ArcLayout) findViewById(AppResources.ViewIds.arc_layout);

		ViewGroup centerView = (ViewGroup) findViewById(AppResources.ViewIds.center_layout);
		centerView.setClickable(true);
		centerView.setOnTouchListener(new ArcMenuTouchListener(this));

		centerButton = (ImageView) findViewById(AppResources.ViewIds.center_button);
	}

	public void toggle() {
		// The rotation is picked from the state before toggling: an expanded menu turns the button
		// from 45 back to 0 degrees, and a collapsed one turns it from 0 to 45.
		centerButton.startAnimation(createRotateAnimation(arcLayout.isExpanded()));
		arcLayout.toggle(true);
	}

	public void addItem(View item, View.OnClickListener listener) {
		arcLayout.addView(item);
		// The caller's listener is not installed directly; the wrapper holds both this menu and
		// the listener, so an item click can also drive the menu.
		item.setOnClickListener(wrapClickListener(listener));
	}

	private View.OnClickListener wrapClickListener(
			final View.OnClickListener listener) {
		return new ArcMenuClickListener(this, listener);
		
	}

	final Animation startItemAnimation(final View item,
			boolean reverse, long delay) {
		// The delay argument becomes the animation's duration, and reverse is passed through as
		// the expand flag.
		final Animation animation = createItemAnimation(delay, reverse);
		item.setAnimation(animation);
		return animation;
	}

	final void collapse() {
		final int itemCount = arcLayout.getChildCount();
		// Pending item animations are cleared first, so the non-animated toggle that follows is
		// not overlaid by a scale or fade still in progress.
		for (int i = 0; i < itemCount; i++) {
			View item = arcLayout.getChildAt(i);
			item.clearAnimation();
		}
		arcLayout.toggle(false);
	}

	private static Animation createItemAnimation(long duration, boolean expand) {
		AnimationSet set = new AnimationSet(true);
		// Scales about the item's center up to 2x when expand is true and down to 0 otherwise,
		// while fading from opaque to transparent; fill-after keeps the final frame.
		set.addAnimation(new ScaleAnimation(1, expand ? 2 : 0, 1, !expand ? 0
				: 2, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f));
		set.addAnimation(new AlphaAnimation(1, 0));
		set.setDuration(duration);
		set.setInterpolator(new DecelerateInterpolator());
		set.setFillAfter(true);
		return set;
	}

	static Animation createRotateAnimation(boolean expanded) {
		final Animation animation = new RotateAnimation(
				(float) (expanded ? 45 : 0), (float) (!expanded ? 45 : 0),
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setStartOffset(0 * 200);
		animation.setDuration(100);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setFillAfter(true);
		return animation;
	}

	public ArcLayout getArcLayout() {
		return arcLayout;
	}

	/**
	 * Items are paired by index, so listeners needs at least as many entries as drawableIds; any
	 * extra listeners are ignored.
	 */
	public void addItems(int[]drawableIds, View.OnClickListener[] listeners){
		int len = drawableIds.length;
		for (int i = 0; i < len; i++) {
			ImageView imageView = new ImageView(getContext());
			imageView.setImageResource(drawableIds[i]);
			addItem(imageView, listeners[i]);
		}		
	}
}
