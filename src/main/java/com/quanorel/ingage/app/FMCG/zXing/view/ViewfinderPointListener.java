/*
 * Forwards each candidate point that ZXing reports during decoding to the viewfinder view, which
 * collects the points and draws them as highlight dots.
 */
package com.quanorel.ingage.app.FMCG.zXing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * @Description: 扫描结果二维码图案上的高亮点
 * 
 */
public final class ViewfinderPointListener implements ResultPointCallback {
	private final ViewfinderView viewfinder;

	public ViewfinderPointListener(ViewfinderView viewfinder) {
		this.viewfinder = viewfinder;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		viewfinder.addPossibleResultPoint(point);
	}
}
