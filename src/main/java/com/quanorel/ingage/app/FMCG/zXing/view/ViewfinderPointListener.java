package com.quanorel.ingage.app.FMCG.zXing.view;

import com.b.a.p;
import com.b.a.q;

/**
 * @Description: 扫描结果二维码图案上的高亮点
 * 
 */
public final class ViewfinderPointListener implements q {
	private final ViewfinderView viewfinder;

	public ViewfinderPointListener(ViewfinderView viewfinder) {
		this.viewfinder = viewfinder;
	}

	/**
	 * Passes each point to the viewfinder, which draws it on its next frame.
	 */
	@Override
	public void a(p point) {
		viewfinder.addPossibleResultPoint(point);
	}
}
