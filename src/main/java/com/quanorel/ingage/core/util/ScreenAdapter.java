/*
 * Scales design-time pixel sizes by one static factor shared by every instance, and converts
 * between dp and px. getScale computes the factor once from the display's shorter side and caches
 * it. Until some call sets it, scale stays -1, so the scaled getters and scaleValue multiply by
 * -1.
 */
package com.quanorel.ingage.core.util;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class ScreenAdapter {
	
	public static final int SCREEN_TYPE_0 = 0;
	public static final int SCREEN_TYPE_1 = 1;
	public static final int SCREEN_TYPE_2 = 2;
	public static final int SCREEN_TYPE_3 = 3;
	
	// Save the current scale.
	private static double scale = -1;
	public static float density = -1;
	private int baseWidth;
	private int baseHeight;
	private int []sizes;
	
	/**
	 * Only a non-null wm triggers getScale. getScaledSize needs sizes, which the two-argument
	 * constructor passes as null.
	 */
	public ScreenAdapter(int baseWidth, int baseHeight, int []sizes, WindowManager wm) {
		this.baseWidth = baseWidth;
		this.baseHeight = baseHeight;
		this.sizes = sizes;
		if(wm != null)
			getScale(wm);
	}
	
	public ScreenAdapter(int baseWidth, int baseHeight) {
		this(baseWidth, baseHeight, null, null);
	}
	
	public int getScaledWidth() {
		return (int) (scale * baseWidth);
	}
	
	public int getScaledHeight() {
		return (int) (scale * baseHeight);
	}
	
	public int getScaledSize(int i) {
		return (int) (scale * sizes[i]);
	}
	
	/**
	 * The first computed factor is kept, even when a later call passes another WindowManager.
	 */
	public static double getScale(WindowManager wManager) {
		if(scale == -1)
			scale = computeScale(wManager);
		return scale;
	}

	@SuppressWarnings("deprecation")
	public static double computeScale(WindowManager wManager) {

		Display display = wManager.getDefaultDisplay();
		// A shorter side of 240 px gives 0.75, 320 gives 1 and any other size gives 1.5; for
		// example, 480x800 gives 1.5.
		int size = Math.min(display.getWidth(), display.getHeight());
		
		if (size == 240)
			return 0.75;
		if (size == 320)
			return 1;
		return 1.5;
	}
	
	// compute screen wrt screen width 320
	public static double computeScaleRatio(WindowManager wManager) {

		Display display = wManager.getDefaultDisplay();
		int size = Math.min(display.getWidth(), display.getHeight());
		// This is a linear ratio; for example, a shorter side of 480 gives 1.5 and 720 gives 2.25.
		return size/320.0;
	}

	public static void initDensity(Context context) {
		// Stores the density in the public static field; dpToPx and pxToDp read the density fresh
		// instead.
		density = context.getResources().getDisplayMetrics().density;

	}

	public static int dpToPx(Context context, float dp) {

		float densityN=context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds positive values to the nearest integer; for example,
		// 11 dp at density 1.5 gives 16.5 + 0.5, which becomes 17.
		return (int) (dp * densityN + 0.5f);
	}

	public static int pxToDp(Context context, float px) {

		float densityN=context.getResources().getDisplayMetrics().density;
		// For example, 25 px at density 1.5 gives 16.67 + 0.5, which truncates to 17.
		return (int) (px / densityN + 0.5f);
	}
	
	public static int scaleValue(int defaultValue) {
		return (int) (scale * defaultValue);
	}
	
}
