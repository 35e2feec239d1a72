/*
 * Click listener that ImagePagerAdapter attaches to each page image: it keeps the page position
 * and, on tap, records the click event and prints that position to standard output.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ImageClickListener implements View.OnClickListener  {
	final ImagePagerAdapter imagePagerAdapter;
	final int position;
	ImageClickListener(ImagePagerAdapter imagePagerAdapter, int position) {
		this.imagePagerAdapter = imagePagerAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
	    NBSEventTrace.onClickEvent(view);
			System.out.println("onClick:"+position);
	}

}
