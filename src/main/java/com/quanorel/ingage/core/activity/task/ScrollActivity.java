/*
 * Base for screens that may be embedded in a MenuActivity parent. When embedded, the header button
 * toggles the menu, and Back shows the menu or, if it is already shown, opens the home screen.
 * When standalone, the button finishes the activity. onFirstResume runs at most once per instance.
 */
package com.quanorel.ingage.core.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.quanorel.ingage.AppResources;

/**
 * 可滚动窗口的BaseActivity
 */
public abstract class ScrollActivity extends AsyncBaseActivity {
	public MenuActivity menuActivity;
	private boolean resumeHandled = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Activity parent = getParent();
		// Resolved before super.onCreate, so BaseActivity's setup, and subclass code after its
		// super call, already know whether the screen is embedded.
		if (parent != null && parent instanceof MenuActivity) {
			menuActivity = (MenuActivity) parent;
			if (menuActivity != null) {
				menuActivity.setEmbedded(true);
			}
		}
		super.onCreate(savedInstanceState);
		setWindowBackground();
	}

	/**
	 * 设置背景样式
	 */
	public void setWindowBackground() {
		getWindow().setBackgroundDrawableResource(
				AppResources.DrawableResources.windowBackground);
	}

	@Override
	public void onStart() {
		super.onStart();
		onSpecialError();
		// 统一设置返回点击事件
		View back = findViewById(AppResources.ViewIds.backArea);
		if (back != null) {
			back.setOnClickListener(new BackClickListener(this));
		}
		// Runs on every start, so the icon and listener follow menuActivity's current value.
		updateBackButton();
	}

	public MenuActivity getMenuActivity() {
		return menuActivity;
	}

	/**
	 * 修改后退按钮
	 */
	public void updateBackButton() {
		ImageView backButton = (ImageView) findViewById(AppResources.ViewIds.backButton);
		if (backButton != null) {
			if (menuActivity != null) {
				backButton.setImageResource(AppResources.DrawableResources.menuButton);
				backButton
						.setOnClickListener(new MenuToggleClickListener(this));
			} else {
				backButton.setImageResource(AppResources.DrawableResources.backIcon);
				backButton.setOnClickListener(new CloseClickListener(this));
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared after super, so the click listeners, which check for null, stop touching the
		// menu.
		menuActivity = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		// Returning true consumes Back in both embedded cases, so the activity is not finished.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& menuActivity != null) {
			if (menuActivity.isMenuShown()) {
				/**
				 * 菜单已显示时按返回键回到桌面，类似于最小化该application
				 */
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addCategory(Intent.CATEGORY_HOME);
				startActivity(intent);
			} else {
				menuActivity.showMenu();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// An embedded screen whose content is hidden defers onFirstResume to a later resume or a
		// direct ensureFirstResume call.
		if (menuActivity == null || menuActivity.isContentVisible()) {
			ensureFirstResume();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onFirstResume() {
	}

	public void ensureFirstResume() {
		if (!resumeHandled) {
			onFirstResume();
			resumeHandled = true;
		}
	}

	/**
	 * 在onStart中、设置返回按钮之前调用
	 */
	protected abstract void onSpecialError();
}
