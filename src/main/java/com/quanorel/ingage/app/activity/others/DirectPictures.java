package com.quanorel.ingage.app.activity.others;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.BaseActivity;

/**
 * Introduction pictures shown one page at a time with indicator dots. A tap inside the hot area
 * (given in design pixels of a 720x1280 picture) opens the home screen.
 */
public class DirectPictures extends BaseActivity {
	static final int[] PICTURES = { R.drawable.direct_1, R.drawable.direct_2, R.drawable.direct_3,
			R.drawable.direct_4, R.drawable.direct_5 };

	int designWidth = 720;
	int designHeight = 1280;
	int hotLeft = 160;
	int hotTop = 1040;
	int hotRight = 560;
	int hotBottom = 1180;
	LinearLayout indicatorLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.direct_pictures);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
		for (int i = 0; i < PICTURES.length; i++) {
			ImageView dot = new ImageView(this);
			dot.setBackgroundResource(i == 0 ? R.drawable.login_home_check : R.drawable.direct_uncheck);
			indicatorLayout.addView(dot);
		}
		Gallery gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new DirectPicturesAdapter(this, PICTURES));
		gallery.setOnItemSelectedListener(new DirectPicturesSelectionListener(this));
		gallery.setOnTouchListener(new DirectPicturesTouchListener(this, getWindowManager().getDefaultDisplay()));
	}
}
