/*
 * Schedules a fade-in for each part of the guide on the main thread, one STEP_DELAY apart. Each
 * part has its own Handler, and each Handler reacts only to its own message code. clickHandler is
 * sent code 7 one step after the footer starts, which is when the footer's fade ends. All timing
 * comes from STEP_DELAY, so changing it stretches the whole sequence evenly.
 */
package com.quanorel.ingage.app.activity.others;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.BaseActivity;

/**
 * Guide overlay that fades in its header, five steps and footer one after another. It can be
 * closed with a tap only once everything is shown.
 */
public class GuideVertical extends BaseActivity {
	/** Time between two parts fading in. */
	static final long STEP_DELAY = 400;

	View headerView;
	View stepOneView;
	View stepTwoView;
	View stepThreeView;
	View stepFourView;
	View stepFiveView;
	View footerView;
	View clickableView;
	Handler clickHandler = new GuideHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_vertical);
		headerView = findViewById(R.id.header);
		stepOneView = findViewById(R.id.step_one);
		stepTwoView = findViewById(R.id.step_two);
		stepThreeView = findViewById(R.id.step_three);
		stepFourView = findViewById(R.id.step_four);
		stepFiveView = findViewById(R.id.step_five);
		footerView = findViewById(R.id.footer);
		clickableView = findViewById(R.id.close);
		clickableView.setOnClickListener(new GuideVerticalCloseListener(this));
		// Taps are ignored at first. clickHandler's message comes at STEP_DELAY * 7, which is 2800
		// ms.
		clickableView.setClickable(false);

		// Codes are 11 for the header, 1 to 5 for the steps and 15 for the footer. Each must match
		// the code its handler checks, or that part never fades in. The start times are 0, 400,
		// 800, 1200, 1600, 2000 and 2400 ms, and each part gets its own animation from fadeIn().
		new GuideVerticalHeaderAnimHandler(this, fadeIn()).sendEmptyMessage(11);
		new GuideVerticalStepOneAnimHandler(this, fadeIn()).sendEmptyMessageDelayed(1, STEP_DELAY);
		new GuideVerticalStepTwoAnimHandler(this, fadeIn()).sendEmptyMessageDelayed(2, STEP_DELAY * 2);
		new GuideVerticalStepThreeAnimHandler(this, fadeIn()).sendEmptyMessageDelayed(3, STEP_DELAY * 3);
		new GuideVerticalStepFourAnimHandler(this, fadeIn()).sendEmptyMessageDelayed(4, STEP_DELAY * 4);
		new GuideVerticalStepFiveAnimHandler(this, fadeIn()).sendEmptyMessageDelayed(5, STEP_DELAY * 5);
		new GuideVerticalFooterAnimHandler(this, fadeIn()).sendEmptyMessageDelayed(15, STEP_DELAY * 6);
		clickHandler.sendEmptyMessageDelayed(7, STEP_DELAY * 7);
	}

	/** Each part starts hidden and stays shown once its fade ends. */
	private Animation fadeIn() {
		AlphaAnimation animation = new AlphaAnimation(0f, 1f);
		// The fade lasts as long as STEP_DELAY, so each part finishes just as the next one starts.
		animation.setDuration(STEP_DELAY);
		animation.setFillBefore(true);
		animation.setFillAfter(true);
		return animation;
	}
}
