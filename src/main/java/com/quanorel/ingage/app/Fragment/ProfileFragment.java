/*
 * Builds and maintains the "mine" tab: a header with the user's avatar and name, and a column of
 * rows for feed, favorites, sales tools, QR codes, invites, settings and business cards. onCreate
 * gives each row its own click listener and sets row visibility from tenant flags, scan permission
 * and pcCode. onResume reloads the avatar and name, and updateHints toggles the "new" indicators
 * on the sales and settings rows. Settings is opened for a result, and an OK result finishes the
 * hosting activity.
 */
package com.quanorel.ingage.app.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account_all.Setting;
import com.quanorel.ingage.app.activity.others.UpdateInfo;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.widget.calendar.VisitSelectDates;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.util.SystemInfo;

public class ProfileFragment extends BaseFragment {
	/**
	 * Created in onCreate and used by onResume to load the avatar, so onCreate must run before
	 * onResume.
	 */
	RoundedImageBinder adapter;

	/**
	 * Assigned in onCreate. updateHints dereferences salesHtmlHint unconditionally, so it must not
	 * run before onCreate.
	 */
	TextView salesHtmlHint, settingHint;

	@Override
	public View createView(Bundle savedInstanceState) {
		FragmentActivity activity = this.getActivity();
		// When the fragment is not attached to an activity, no view is inflated and null is
		// returned.
		if (activity != null) {
			return View.inflate(activity, R.layout.fragment_profile, null);
		}
		return null;
	}

	@Override
	public void onResume() {
		super.onResume();
		updateHints(false);
		((AsyncFragmentActivity) getActivity()).refreshTabBadges();
		// The request pairs the icon address with the user's token. It is rebuilt on every resume,
		// so the icon and token currently saved in UserPrefs are used.
		ImageView icon = (ImageView) findView(R.id.icon);
		icon.setTag(new ImageRequest(0, UserPrefs.loadUser().getIcon(), UserPrefs
				.loadUser().getToken()));
		adapter.submitLoad(icon);
		((TextView) findView(R.id.user_name)).setText(UserPrefs.loadUser().getName());

		updateHints(false);
		((AsyncFragmentActivity) getActivity()).refreshTabBadges();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binder needs a loader before onResume calls submitLoad.
		adapter = new RoundedImageBinder();
		adapter.setTask(new UriImageLoader());

		findView(R.id.profile).setOnClickListener(new ProfileClickListener(this));

		((TextView) findView(R.id.user_name)).setText(UserPrefs.loadUser().getName());
		((TextView) findView(R.id.tenant)).setText(UserPrefs.loadUser().getCompany());

		View v = findView(R.id.feed);
		((ImageView) v.findViewById(R.id.menu_icon))
				.setImageResource(R.drawable.app_feed);

		// Each row layout carries both a long and a short bottom divider. Each setup step hides
		// one of them, so the other stays in effect.
		v.findViewById(R.id.long_bottom_line).setVisibility(View.GONE);
		((TextView) v.findViewById(R.id.text)).setText(R.string.my_feed);
		v.setOnClickListener(new FeedClickListener(this));

		v = findView(R.id.favorite);
		((ImageView) v.findViewById(R.id.menu_icon))
				.setImageResource(R.drawable.app_favorite);
		v.findViewById(R.id.long_bottom_line).setVisibility(View.GONE);
		((TextView) v.findViewById(R.id.text)).setText(R.string.my_favorite);
		v.setOnClickListener(new FavoriteClickListener(this));

		/* 销售利器 */
		View salesHtml = findView(R.id.sales_html);
		((ImageView) salesHtml.findViewById(R.id.menu_icon))
				.setImageResource(R.drawable.app_sales_html);
		((TextView) salesHtml.findViewById(R.id.text))
				.setText(R.string.shar_html_screat);
		// sales html hint
		salesHtmlHint = (TextView) salesHtml.findViewById(R.id.has_new);
		salesHtml.setOnClickListener(new SalesHtmlClickListener(this));
		View qrCodes = findView(R.id.qr_codes);
		((ImageView) qrCodes.findViewById(R.id.menu_icon))
				.setImageResource(R.drawable.qr_codes);
		((TextView) qrCodes.findViewById(R.id.text))
				.setText(R.string.xiao_yi_te_yao_qr_code);
		qrCodes.setOnClickListener(new QrCodeClickListener(this));
		// Partner tenants see the QR row: the sales row drops its long divider and the QR row
		// drops its short one. Other tenants have the QR row hidden, and the sales row drops its
		// short divider instead.
		if (isPartnerTenant()) {
			salesHtml.findViewById(R.id.long_bottom_line).setVisibility(View.GONE);
			qrCodes.findViewById(R.id.short_bottom_line)
					.setVisibility(View.GONE);
			qrCodes.setVisibility(View.VISIBLE);
		} else {
			qrCodes.findViewById(R.id.long_bottom_line).setVisibility(
					View.GONE);
			qrCodes.setVisibility(View.GONE);
			salesHtml.findViewById(R.id.short_bottom_line).setVisibility(View.GONE);
		}

		/* 邀请同事 */
		View invite = findView(R.id.invite_colleagues);
		((ImageView) invite.findViewById(R.id.menu_icon))
				.setImageResource(R.drawable.invite_colleagues);
		((TextView) invite.findViewById(R.id.text))
				.setText(R.string.invite_colleagues);
		invite.setOnClickListener(new InviteClickListener(this));

		/* 设置 */
		View setting = findView(R.id.setting);
		((ImageView) setting.findViewById(R.id.menu_icon))
				.setImageResource(R.drawable.app_settings);
		((TextView) setting.findViewById(R.id.text)).setText(R.string.menu_settings);

		setting.setOnClickListener(new ProfileSettingClickListener(this));

		// 可见性处理
		if (AppContext.getInstance().getPreferences().getBoolean("isTrialTenant", false)) {

			// Trial tenants see the invite row with its short divider. The settings row keeps its
			// long divider in both branches.
			invite.findViewById(R.id.short_bottom_line).setVisibility(View.VISIBLE);
			invite.findViewById(R.id.long_bottom_line).setVisibility(View.GONE);

			invite.setVisibility(View.VISIBLE);
			setting.findViewById(R.id.long_bottom_line).setVisibility(View.VISIBLE);
			setting.findViewById(R.id.short_bottom_line).setVisibility(View.GONE);
		} else {
			invite.setVisibility(View.GONE);
			setting.findViewById(R.id.long_bottom_line).setVisibility(View.VISIBLE);
			setting.findViewById(R.id.short_bottom_line).setVisibility(View.GONE);
		}

		// setting hint
		settingHint = (TextView) setting.findViewById(R.id.has_new);

		// The card entry is shown only when the scan permission count is positive. initTitle
		// repeats this check whenever the title bar is set up.
		if (JsonMenuPermission.scan() > 0) {
			findView(R.id.card_entry_item).setVisibility(View.VISIBLE);
		} else {
			findView(R.id.card_entry_item).setVisibility(View.GONE);
		}

		View cardHolder = findView(R.id.card_holder);
		((ImageView) cardHolder.findViewById(R.id.menu_icon))
				.setImageResource(R.drawable.card_icon);
		((TextView) cardHolder.findViewById(R.id.text))
				.setText(R.string.card_business);
		cardHolder.findViewById(R.id.short_bottom_line)
				.setVisibility(View.GONE);
		cardHolder.setOnClickListener(new BusinessCardClickListener(this));

		// pcCode 200 hides the sales tools and card entry rows, overriding the permission check
		// just above.
		if (AppPreferences.getPcCode() == 200) {
			salesHtml.setVisibility(View.GONE);
			findView(R.id.card_entry_item).setVisibility(View.GONE);
		}

		// Sets the initial hint state now that both hint views have been assigned.
		updateHints(false);
		((VisitSelectDates) findView(R.id.day_choose)).setVisibility(View.GONE);
	}

	/**
	 * Reads a per-user flag whose key is the user id followed by "isPartnerTenant", for example
	 * "42isPartnerTenant" for id 42. A missing key counts as false.
	 */
	public static boolean isPartnerTenant() {
		SharedPreferences sp = AppContext.getInstance().getPreferences();
		return sp.getBoolean(UserPrefs.loadUser().getUid() + "isPartnerTenant", false);
	}

	@Override
	public void initTitle() {
		// Reconfigures the host activity's shared title bar for this tab; nothing changes while
		// the fragment is detached.
		FragmentActivity activity = getActivity();
		if (activity != null) {
			activity.findViewById(R.id.center_layout).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.center_tab_layout).setVisibility(View.GONE);
			activity.findViewById(R.id.back).setVisibility(View.GONE);
			activity.findViewById(R.id.index).setVisibility(View.GONE);
			activity.findViewById(R.id.button).setVisibility(View.GONE);
			((TextView) getActivity().findViewById(R.id.titleLayout)
					.findViewById(R.id.title)).setText(R.string.home_mine);
			((TextView) getActivity().findViewById(R.id.confirm))
					.setVisibility(View.GONE);
			getActivity().findViewById(R.id.index).setVisibility(View.GONE);
			getActivity().findViewById(R.id.button).setVisibility(View.GONE);
			getActivity().findViewById(R.id.back).setVisibility(View.GONE);
			getActivity().findViewById(R.id.confirm).setVisibility(View.GONE);
			// Re-evaluates card entry visibility each time this tab's title is set, so a changed
			// scan permission is picked up.
			if (JsonMenuPermission.scan() > 0) {
				findView(R.id.card_entry_item).setVisibility(View.VISIBLE);
			} else {
				findView(R.id.card_entry_item).setVisibility(View.GONE);
			}
			activity.findViewById(R.id.title_image).setVisibility(View.GONE);
		}
	}

	/**
	 * Only RESULT_OK is handled. Request 88 comes from ProfileSettingClickListener, and an OK return
	 * from Setting finishes the hosting activity.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 88:
			FragmentActivity activity = this.getActivity();
			if (activity != null) {
				activity.finish();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void updateHints(boolean showYi) {

		// The sales indicator shows until AppPreferences reports the tips as shown. This step runs
		// before the activity null check, so it updates even while detached.
		if (!AppPreferences.isYiTipsShown()) {
			salesHtmlHint.setVisibility(View.VISIBLE);
		} else {
			salesHtmlHint.setVisibility(View.GONE);
		}

		FragmentActivity activity = this.getActivity();
		if (activity == null) {
			return;
		}
		// For any pcCode other than 100, settingHint keeps whatever visibility it already had.
		if (AppPreferences.getPcCode() != 100) {
			return;
		}

		String versionName = SystemInfo.getVersionNameOrEmpty(activity);
		UpdateInfo updateInfo = UpdateInfo.load();
		// The settings indicator shows when compareVersion returns a negative value for the
		// installed version against the saved update version. Missing update info or a missing
		// version hides it.
		if (updateInfo != null && updateInfo.version != null) {
			if (Setting.compareVersion(versionName, updateInfo.version) < 0) {
				settingHint.setVisibility(View.VISIBLE);
			} else {
				settingHint.setVisibility(View.GONE);
			}
		} else {
			settingHint.setVisibility(View.GONE);
		}
	}
}
