/*
 * Handles the result of a menu-count request for the tabbed home activity. On success it may show
 * a one-time system notice and marks that notice as seen. It refreshes colleague data and preloads
 * the menu list when the server asks. It then either logs the user out or saves version info and
 * refreshes every tab's hints and badges. Errors end in the empty onErrorHandled with no visible
 * action.
 */
package com.quanorel.ingage.app.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonInit;
import com.quanorel.ingage.app.JsonElement.JsonMenuItemCount;
import com.quanorel.ingage.app.JsonElement.JsonMenuList;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.activity.Home.Menu;
import com.quanorel.ingage.app.activity.account_all.Setting;
import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;
import com.quanorel.ingage.app.activity.others.DialogWithFromUrl;
import com.quanorel.ingage.app.activity.others.UpdateInfo;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class MenuCountCallback extends ResultHandler {
	final AsyncFragmentActivity activity;
	/**
	 * Passed unchanged to activity.checkVersion after a successful response.
	 */
	final String tag;

	MenuCountCallback(AsyncFragmentActivity fragmentActivity, Context context, String tag) {
		super(context);
		this.activity = fragmentActivity;
		this.tag = tag;
	}

	@Override
	protected void onSuccess(JsonElement jsonElement) {
		JsonMenuItemCount menuItemCount = (JsonMenuItemCount) jsonElement;
		// A URL notice takes priority over a text notice. Either one is shown only when its id has
		// not already been recorded by JsonInit.
		if (!TextUtils.isEmpty(menuItemCount.systemNoticeUrl)
				&& !JsonInit
						.getNoticeIdShowed(menuItemCount.systemNoticeId)) {
			Intent noticeIntent = new Intent(activity,
					DialogWithFromUrl.class);
			noticeIntent.putExtra("dialog_url",
					menuItemCount.systemNoticeUrl);
			activity.startActivity(noticeIntent);
		} else if (!TextUtils.isEmpty(menuItemCount.systemNotice)
				&& !JsonInit
						.getNoticeIdShowed(menuItemCount.systemNoticeId)) {
			UiHelper.showAlertDialog(
					activity,
					LabelUtils.getTemplateString(activity,
							R.string.dialog_notice_hint),
					menuItemCount.systemNotice, 
					LabelUtils.getTemplateString(activity,
							R.string.confirm), null).show();
		}
		// The id is recorded even when neither branch ran, for example when both notice fields are
		// empty.
		JsonInit.noticeIdShowed(menuItemCount.systemNoticeId);
		// Colleagues are refreshed on every success; refreshIfExpired runs in addition only when
		// needUpdateColleague is set.
		ColleagueDbHelper.refreshColleagues(activity);
		if (menuItemCount.needUpdateColleague) {
			ColleagueDbHelper
					.refreshIfExpired(activity);
		}
		if (menuItemCount.needUpdateMenu) {
			// Queues the menu list request, mapped to JsonMenuList, and starts loading it right
			// away.
			PreloadRequests preloadRequests = new PreloadRequests();
			preloadRequests.addUrlWithClass(new Url(
					"/mobile/menu/list.action"),
					JsonMenuList.class);
			preloadRequests.preload();
		}
		// A re-login demand skips everything below: after the toast the user is logged out, and no
		// version, hint or badge updates run.
		if (menuItemCount.needReLogin) {
			LabelUtils
					.makeLabelToast(
							activity,
							LabelUtils
									.getLabelFromApp(R.string.pass_changed),
							Toast.LENGTH_SHORT).show();
			Setting.logoutAndExit((Activity) activity, (Menu) null);
		} else {
			// 对版本信息的处理 并且更新tab上面的小圆点
			if (menuItemCount.errorType==0&&menuItemCount.getVersion() != null) {
				UpdateInfo.save(new UpdateInfo(System.currentTimeMillis(),
						menuItemCount.getVersion(),
						menuItemCount.getVersionInfo(), false,
						menuItemCount.getVersionForce()));
			}
			activity.checkVersion(tag);
			// Each tab fragment that currently exists refreshes its hints; tags with no fragment
			// yet are skipped by the null check.
			for (int i = 0; i < AsyncFragmentActivity.tabTags.length; ++i) {
				BaseFragment fragment = (BaseFragment) activity.fragmentManager
						.findFragmentByTag(AsyncFragmentActivity.tabTags[i]);
				if (fragment != null) {
					fragment.updateHints(false);
				}
			}
			activity.refreshTabBadges();
			// 检测版本更新的内容
			if (AppPreferences.getPcCode() == 100) {
				activity.checkAppUpdate();
			}
		}
	}

	@Override
	protected void onErrorHandled() {

	}

	/**
	 * Failures go straight to the empty onErrorHandled, so no dialog or retry follows.
	 */
	@Override
	protected void handleError(final JsonElement jsonElement) {

		onErrorHandled();

	}

}
