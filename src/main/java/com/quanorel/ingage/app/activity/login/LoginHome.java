/*
 * Builds the start screen of the login flow. On the first launch it shows six swipeable guide
 * pages with a row of small indicator dots, and on later launches it shows a single version
 * picture instead. The buttons with ids free_register, login_btn, fast_try and set_private_cloud
 * each get a listener object that receives this activity. A user who is already logged in is sent
 * straight to the main screen. A delayed runnable hides the start logo, and the screen closes
 * itself on resume once a user is logged in, or when request 32 comes back with RESULT_OK.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.widget.SlideShowOneByOne;

public class LoginHome extends AsyncBaseActivity {

	/**
	 * Key for a stored login time, holding the same string value as NewLogin's loginTimeKey.
	 */
	public static final String loginTimeKey = "login_time";
	public static long timeout = 10;
	public static String defaultHost = "tenant.crmapp.example";
	/** 引导图片翻动的指示，由点组成 */
	LinearLayout indexLayout;
	/** 显示下一个版本图片页 */
	private ImageView versionPic;

	/*** 图片资源 */
	int[] directImages = new int[] { R.drawable.direct_0, R.drawable.direct_1, R.drawable.direct_2,
			R.drawable.direct_3, R.drawable.direct_4, R.drawable.direct_5 };

	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		System.gc();
		System.gc();
		setContentView(R.layout.login_home);

		// 产品引导图片
		SlideShowOneByOne slidePics = (SlideShowOneByOne) findViewById(R.id.pictures);
		slidePics.setOnItemSelectedListener(new HomeSlideSelectedListener(this, slidePics));
		indexLayout = (LinearLayout) findViewById(R.id.index);

		 versionPic 			= (ImageView) 	findViewById(R.id.sals_version_pic_fmcg);
        // A launch count of 0 selects the guide slideshow with its dots, and any other count shows
        // only the version picture, so both branches set all three views.
        if (IngageApplication.getLaunchCount(this) == 0) {
            slidePics.setVisibility(View.VISIBLE);
            indexLayout.setVisibility(View.VISIBLE);
            versionPic.setVisibility(View.GONE);
        } else {
            versionPic.setVisibility(View.VISIBLE);
            indexLayout.setVisibility(View.GONE);
            slidePics.setVisibility(View.GONE);
        }
		// addView：增加的view; new LayoutParams布局的长、宽
		// 添加各页面Image
		for (int i = 0; i < directImages.length; i++) {
			slidePics.addView(new ImageView(this), new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT));
			int length = getResources().getDimensionPixelSize(R.dimen.dp_7);
			int padding = getResources().getDimensionPixelSize(R.dimen.dp_5);
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(length, length);
			params.leftMargin = padding;
			params.rightMargin = padding;
			indexLayout.addView(imageView, params);
		}
		// Selects the first page only after every page has been added.
		slidePics.setCurrentScreen(0);

		findViewById(R.id.free_register).setOnClickListener(new InputNameFromHomeListener(this));
		TextView returnButton = (TextView) findViewById(R.id.login_btn);
		// setFlags replaces every paint flag with just the underline flag, which also clears
		// anti-aliasing.
		returnButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		returnButton.setOnClickListener(new ReturnToLoginListener(this));
		TextView fastToSales =  (TextView) findViewById(R.id.fast_try);
		// When the launch count is exactly 1, fast_try is hidden but keeps its space (INVISIBLE
		// rather than GONE). Its click listener is still attached below.
		if (IngageApplication.getLaunchCount(this) == 1) {
		    fastToSales.setVisibility(View.INVISIBLE);
        } else {
            fastToSales.setVisibility(View.VISIBLE);
		}
			
		fastToSales.setOnClickListener(new InputNameResetListener(this));
		findViewById(R.id.set_private_cloud).setOnClickListener(new OpenPrivateCloudListener(this));
		// The private-cloud button gets a listener and is then hidden straight away.
		findViewById(R.id.set_private_cloud).setVisibility(View.GONE);

		// A logged-in user is handed to the main screen even though all of the setup above has
		// already run.
		if (UserPrefs.isLoggedIn()) {
			Login.openMainScreen(this);
		}
		Handler handler = new Handler();
		// Runs on this thread's looper 1200 ms after creation, by which point the start logo is
		// hidden.
		handler.postDelayed(new HideStartLogoRunnable(this), 1200);
	}

	
	@Override
    public void onResume() {
        super.onResume();
        // Closes this screen when a login has completed elsewhere while it sat in the back stack.
        if (UserPrefs.isLoggedIn()) {
            finish();
        }
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 32 together with RESULT_OK ends this screen, and any other result is
		// ignored.
		if (requestCode == 32 && resultCode == Activity.RESULT_OK) {
			finish();
		}
	}

	/**
	 * 当activity被杀死后需要重新创建的时候会调用onRestoreInstanceState
	 */
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	protected void onStart() {
		super.onStart();
	}

}
