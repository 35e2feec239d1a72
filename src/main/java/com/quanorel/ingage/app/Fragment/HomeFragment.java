/*
 * Home screen fragment that shows a ViewPager with today, feed and an optional performance page,
 * all kept in one shared pages list. onCreate registers the feed receiver, restores the saved page
 * index, builds the first two pages and starts location. onCreateView adds or removes the
 * performance page depending on the "opportunity" menu permission. It then loads schedules, shows
 * a first-launch tip, loads the feed and selects the page. A location fix leads to loadWeather and
 * WeatherCallback, which updates todayView. Helper classes read and write currentPage, destroyed,
 * selectionPending and tipPopup, and onDestroy persists currentPage.
 */
package com.quanorel.ingage.app.Fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonSchedules;
import com.quanorel.ingage.app.JsonElement.JsonWeather;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BannerView;
import com.quanorel.ingage.app.widget.GuidePopupWindow;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeFragment extends BaseFragment {

	/**
	 * The page constants match positions in pages: today is added first, feed second, and
	 * performance is appended third in onCreateView.
	 */
	public static final int PAGE_TODAY = 0;
	public static final int PAGE_FEED = 1;
	public static final int PAGE_PERFORMANCE = 2;
	public ViewToday todayView;
	public ViewFeed feedView;
	public ViewPerformance performanceView;
	private ViewPager viewPager;
	private List<View> pages;
	/**
	 * The adapter holds the same list object as pages, so adding or removing a view there followed
	 * by notifyDataSetChanged changes the pager.
	 */
	HomePagerAdapter pagerAdapter;
	LocationClient locationClient;
	BDLocationListener locationListener;
	LinearLayout popupLayout;
	BannerView banner;
	/**
	 * Saved under "home_page_current" in onDestroy and read back in onCreate.
	 */
	int currentPage = 0;
	/**
	 * Set in onDestroy; HomeFeedReceiver ignores broadcasts once it is true.
	 */
	boolean destroyed = false;
	/**
	 * Set by FeedTopClickListener on a first tap and cleared 2 s later by ClickResetHandler.
	 */
	boolean selectionPending = false;
	/** 今日日程请求进行中 */
	boolean scheduleLoading = false;

	/**
	 * Registered for "send_feed" in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver feedReceiver = new HomeFeedReceiver(this);

	public void showBanner() {

		// The visibility guard fills the banner only on the first call, so later calls don't reset
		// its images.
		if (banner != null && banner.getVisibility() != View.VISIBLE) {
			List<Integer> list = new ArrayList<Integer>();
			list.add(R.drawable.banner_1);
			list.add(R.drawable.banner_2);
			list.add(R.drawable.banner_3);
			banner.setData(getActivity(), list);
			banner.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstance) {
		DebugLog.logError("Test-fragment", "我是Home的onCreate()");
		super.onCreate(savedInstance);
		FragmentActivity activity = getActivity();
		if (activity != null) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("send_feed");
			try {
				// Registration failures are swallowed, and onDestroy tolerates a failed unregister
				// the same way.
				activity.registerReceiver(feedReceiver, intentFilter);
			} catch (Exception e) {
			}
			currentPage = AppContext.getInstance().getPreferences()
					.getInt("home_page_current", 0);
			banner = (BannerView) rootView.findViewById(R.id.bannerView);
			// When the CRM menu is loaded and opportunities are hidden, the saved index is
			// overridden with the today page.
			if (JsonMenuItem.crmInited()
					&& !JsonMenuItem.canShow("opportunity"))
				currentPage = PAGE_TODAY;
			viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
			pages = new ArrayList<View>();
			// Only today and feed are added here; the performance page is appended later in
			// onCreateView when allowed.
			todayView = (ViewToday) View.inflate(activity,
					R.layout.view_today, null);
			feedView = (ViewFeed) View
					.inflate(activity, R.layout.view_feed, null);
			pages.add(todayView);
			pages.add(feedView);
			// The popup layout lives in the activity's layout, not in this fragment's root view.
			popupLayout = (LinearLayout) activity
					.findViewById(R.id.win_case_dialog);

			findView(R.id.fast_set_button).setOnClickListener(
					new QuickSetClickListener(this));

			pagerAdapter = new HomePagerAdapter(pages);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(new PageChangeListener());

			locationClient = new LocationClient(activity.getApplicationContext());
			locationListener = new HomeLocationListener(this);
			startLocation();

			todayView.init(activity, this);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		if (banner != null)
			banner.stopAutoPlay();
	}

	@Override
	public void onResume() {
		DebugLog.logError("Test-fragment", "我是Home的onResume()");
		getActivity().findViewById(R.id.confirm).setVisibility(View.GONE);
		super.onResume();
		if (banner != null)
			banner.startAutoPlay();
		refreshFeed();
	}

	@Override
	public void startLocation() {
		if (locationClient != null) {
			LocationClientOption option = new LocationClientOption();
			option.setIsNeedAddress(true);
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			locationClient.setLocOption(option);
			locationClient.registerLocationListener(locationListener);
			locationClient.start();

			// A single location request is issued only if start() left the client running.
			if (locationClient != null && locationClient.isStarted()) {
				locationClient.requestLocation();
			} else {
				Log.d("mLocationClient",
						"mLocationClient is null or not started");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DebugLog.logError("Test-fragment", "我是Home的onCreateView()");
		// Any exception in this method returns a null view. The inner try below swallows errors in
		// the tip, feed and page steps and still returns the view.
		try {
			if (todayView != null) {
				todayView.refreshDate();
			}
			FragmentActivity activity = getActivity();
			if (activity != null) {
				LinearLayout mark = (LinearLayout) activity
						.findViewById(R.id.index);
				ImageView indexImage = (ImageView) mark
						.findViewById(R.id.imageview3);
				if (JsonMenuItem.crmInited()
						&& !JsonMenuItem
								.canShow("opportunity")) {
					indexImage.setVisibility(View.GONE);
				} else {
					indexImage.setVisibility(View.VISIBLE);
				}

				if (JsonMenuItem.crmInited()
						&& !JsonMenuItem
								.canShow("opportunity")) {
					if (performanceView != null) {
						pages.remove(performanceView);
						pagerAdapter.notifyDataSetChanged();
					}

				} else {
					// The null check adds at most one performance view to pages, however often
					// onCreateView runs.
					if (performanceView == null) {
						AnalyticsEvents.trackEvent(getActivity(),
								"event_home_performance");
						performanceView = (ViewPerformance) View.inflate(
								activity, R.layout.view_performance, null);
						performanceView.setupViews(activity, this);
						performanceView.initPeriodSwitch();
						performanceView.bindPerformance(activity, this);
						pages.add(performanceView);
						pagerAdapter.notifyDataSetChanged();
					}
				}

				loadData(); // retrieve today's schedules

				startLocation(); // get current city to load weather

				// The fragment's view comes from BaseFragment; the steps above only change pages
				// and the title bar.
				View view = super.onCreateView(inflater, container,
						savedInstanceState);
				try {
					// Show the newLeadPague dialog in first launch
					if (AppContext
							.getInstance()
							.getPreferences()
							.getBoolean(
									"newLeadPague_"
											+ UserPrefs.loadUser().getUid(),
									true)
							&& popupLayout.getVisibility() != View.VISIBLE) {
						tipPopup.showFillWithDelay(getActivity(),
								getActivity().findViewById(R.id.the_title),
								7,
								LabelUtils
										.getLabelFromApp(R.string.left_right_slide_page),
								0, 1600);
						AppContext
								.getInstance()
								.getPreferences()
								.edit()
								.putBoolean(
										"newLeadPague_"
												+ UserPrefs.loadUser()
														.getUid(), false)
								.commit(); // don't show the tip again
						// PopupDismissHandler dismisses tipPopup after 1600 ms, but only if
						// popupLayout is visible then.
						new PopupDismissHandler(this).sendEmptyMessageDelayed(
								0, 1600L); // dismiss later
					}

					// loadFeed only loads when the feed list is empty, so returning to the view
					// keeps existing items.
					loadFeed();

					// Selecting the page after the pages are built lets a saved index of
					// PAGE_PERFORMANCE work when that page was added.
					viewPager.setCurrentItem(currentPage);

				} catch (Exception e) {
				}
				return view;
			}
			return super.onCreateView(inflater, container, savedInstanceState);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Used from onResume: restores unsent feeds into the list and redraws the adapter.
	 */
	protected void refreshFeed() {
		if (feedView != null) {
			feedView.restoreUnsentFeeds();
			feedView.adapter.notifyDataSetChanged();
		}
	}

	// request weather info
	protected void loadWeather(String cityName) {
		// The result is handled by WeatherCallback, which passes the weather and the city name to
		// todayView.
		Url url = new Url("/mobile/weather/today.action");
		url.put("city", cityName);
		ResponseHandler<JsonWeather> handler = new ResponseHandler<>(
				JsonWeather.class);
		Request request = new Request(url, handler, UserPrefs.loadUser()
				.getToken(), 1);
		FragmentActivity context = getActivity();
		if (context != null) {
			startAsync(-1, new IpcResultTask(request), new WeatherCallback(
					HomeFragment.this, context, cityName));
		}
	}

	@Override
	protected String getTitle() {
		return LabelUtils.getTemplateString(getActivity(), R.string.task_type_today);
	}

	// request today's schedule list
	@Override
	public void loadData() {

		// Success and failure are handled by ScheduleLoadCallback.
		Url url = new Url("/mobile/schedule/index-today-list.action");
		ResponseHandler<JsonSchedules> handler = new ResponseHandler<>(
				JsonSchedules.class);
		Request request = new Request(url, handler, UserPrefs.loadUser()
				.getToken(), 5);
		FragmentActivity context = getActivity();
		if (context != null) {
			// The flag is set only when a request is actually started, that is, when attached.
			scheduleLoading = true;
			startAsync(-1, new IpcResultTask(request),
					new ScheduleLoadCallback(HomeFragment.this, context));
		}
	}

	/** 今日列表下拉刷新时重新取今日日程 */
	@Override
	public void executeTasks() {
		loadData();
	}

	/**
	 * One tip window shared by onCreateView, showNewLeadTip, PopupDismissHandler and initTitle.
	 */
	GuidePopupWindow tipPopup = new GuidePopupWindow();

	/**
	 * Show new opportunity tip. Only show once per day. inner used the
	 * SharedPreferences.
	 */
	protected void showNewLeadTip() {
		// Year, zero-based month and day are joined with "-" separators. For example, month index 4
		// and day 9 add "-4-9" after the year.
		Calendar c = Calendar.getInstance();
		String today = "" + c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH)
				+ "-" + c.get(Calendar.DAY_OF_MONTH);
		SharedPreferences mAppPreference = AppContext.getInstance()
				.getPreferences();
		// The key joins uid, the date string and WinOpportunityList.opportunityKey, so the popup
		// shows at most once per user per day.
		if (!mAppPreference.getBoolean(UserPrefs.loadUser().getUid()
				+ today + WinOpportunityList.opportunityKey, false)
				&& getActivity() != null) {
			popupLayout.setOnClickListener(new TracingClickListener(this));

			final LinearLayout contentArea = (LinearLayout) popupLayout
					.findViewById(R.id.content_area);

			popupLayout.findViewById(R.id.see_detail).setOnClickListener(
					new WinOpportunityClickListener(this, contentArea));

			ImageView close = (ImageView) popupLayout.findViewById(R.id.close);
			close.setOnClickListener(new ScaleClickListener(this, contentArea));

			// Grows the content from zero to full size around its center over 300 ms.
			ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			anim.setDuration(300);
			contentArea.startAnimation(anim);
			popupLayout.setVisibility(View.VISIBLE);
			// Dismissing the swipe tip stops it from covering the popup.
			if (tipPopup.isShowing()) {
				tipPopup.dismiss();
			}

			mAppPreference
					.edit()
					.putBoolean(
							UserPrefs.loadUser().getUid() + today
									+ WinOpportunityList.opportunityKey, true)
					.commit(); // don't show it again today
		}
	}

	// load feed list data
	protected void loadFeed() {
		// Loading only an empty list avoids replacing items that are already shown when the view
		// is recreated.
		if (feedView != null) {
			FragmentActivity context = getActivity();
			if (context != null && feedView.feedItems.isEmpty()) {
				feedView.pageStart = 0;
				feedView.init(context, this, 2);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 42:
				if (feedView != null) {
					FragmentActivity context = getActivity();
					if (context != null) {
						feedView.init(context, this, 1);
					}
				}
				break;
			case 41:
				Handler handler = new Handler();
				handler.postDelayed(new DelayedRefreshTask(this), 3000L);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Set right after super so that later "send_feed" broadcasts are ignored even if
		// unregistering fails.
		destroyed = true;
		try {
			getActivity().unregisterReceiver(feedReceiver);
		} catch (Exception e) {
		}
		// Removes the per-user uid + "value" preference and stores the current page for the next
		// onCreate.
		AppContext
				.getInstance()
				.getPreferences()
				.edit()
				.remove(UserPrefs.loadUser().getUid() + "value").commit();
		AppContext.getInstance().getPreferences().edit()
				.putInt("home_page_current", currentPage).commit();
	}

	/**
	 * Adapter over the fragment's own pages list. Each page view is its own key object, so
	 * isViewFromObject compares identities.
	 */
	public class HomePagerAdapter extends PagerAdapter {

		private List<View> pages;

		public HomePagerAdapter(List<View> pages) {
			this.pages = pages;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			DebugLog.logError("removeItem", position + "");
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			DebugLog.logError("createItem", position + "");
			// The page view is inserted at child index 0 of the container.
			container.addView(pages.get(position), 0);
			return pages.get(position);
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * Records the page, logs the matching analytics event and redraws the title bar for that
		 * page.
		 */
		@Override
		public void onPageSelected(int position) {
			currentPage = position;
			if (currentPage == PAGE_TODAY)
				AnalyticsEvents.trackEvent(getActivity(),
						"event_home_today");
			else if (currentPage == PAGE_FEED)
				AnalyticsEvents.trackEvent(getActivity(),
						"event_home_feed");
			else if (currentPage == PAGE_PERFORMANCE)
				AnalyticsEvents.trackEvent(getActivity(),
						"event_home_performance");
			initTitle();
		}
	}

	@Override
	public void initTitle() {
		DebugLog.logError("Test-fragment", "我是Home的initTitle()");
		FragmentActivity activity = getActivity();
		if (activity != null) {
			if (currentPage <= 2) {
				DebugLog.logError("fragmentTest", "这是initTitle");
				activity.findViewById(R.id.confirm).setVisibility(View.GONE);
				activity.findViewById(R.id.index).setVisibility(View.VISIBLE);
				LinearLayout mark = (LinearLayout) activity
						.findViewById(R.id.index);
				ImageView indexImage = (ImageView) mark
						.findViewById(R.id.imageview3);
				if (JsonMenuItem.crmInited()
						&& !JsonMenuItem
								.canShow("opportunity")) {
					// With opportunities hidden and this code value, the performance page and its
					// indicator are removed.
					if (AppPreferences.getPcCode() == 200) {
						indexImage.setVisibility(View.GONE);
						pages.remove(performanceView);
						pagerAdapter.notifyDataSetChanged();
					}
				} else {
					indexImage.setVisibility(View.VISIBLE);
				}
				// All dots are reset first and then the one at currentPage is marked. Indicator
				// child i stands for page i.
				for (int i = 0; i < mark.getChildCount(); i++) {
					ImageView image = (ImageView) mark.getChildAt(i);
					image.setImageResource(R.drawable.title_round_common);
				}
				ImageView image = (ImageView) mark.getChildAt(currentPage);
				image.setImageResource(R.drawable.title_round_selected);
				String[] titles = activity.getResources().getStringArray(
						R.array.titles);

				((TextView) activity.findViewById(R.id.title))
						.setText(titles[currentPage]);

				// Assumes the host activity is an AsyncFragmentActivity.
				AsyncFragmentActivity a = (AsyncFragmentActivity) activity;
				GuidePopupWindow dashboardTip = new GuidePopupWindow();

				// The dashboard tip shows once per user, only on the performance page and only
				// while this fragment is the activity's current one.
				if (currentPage == PAGE_PERFORMANCE
						&& this == a.getCurrentFragment()) {
					SharedPreferences mAppPreference;
					mAppPreference = AppContext.getInstance().getPreferences();
					if (!mAppPreference.getBoolean(
							"newLeadDashBoard_"
									+ UserPrefs.loadUser().getUid(), false)) {
						dashboardTip.showFill(getActivity(), getActivity()
								.findViewById(R.id.the_title), 8,
								"下拉更新数据", 0);
						mAppPreference
								.edit()
								.putBoolean(
										"newLeadDashBoard_"
												+ UserPrefs.loadUser()
														.getUid(), true)
								.commit();
					}
				} else {
					// Leaving for any page except today dismisses the swipe tip.
					if (currentPage != PAGE_TODAY)
						tipPopup.dismiss();
					if (dashboardTip.isShowing()) {
						dashboardTip.dismiss();
					}
				}

				// 处理小feed的顶部确认按钮
				if (titles[currentPage].equals(titles[1])) {
					activity.findViewById(R.id.layout_select).setOnClickListener(
							new FeedTopClickListener(this));
				}

				// special case, like search button.
				ImageView button = (ImageView) activity.findViewById(R.id.button);
				button.setImageResource(R.drawable.search_nav);
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(new SearchClickListener(this));

				// Back is hidden only when the platform menu is loaded and colleagues may not be
				// shown.
				if (!JsonMenuItem.canShow("colleague") && JsonMenuItem.platformInited())
					activity.findViewById(R.id.back).setVisibility(View.GONE);
				else
					activity.findViewById(R.id.back).setVisibility(View.VISIBLE);

				activity.findViewById(R.id.title_image).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public View createView(Bundle savedInstance) {
		// Returns null when detached; otherwise inflates fragment_home.
		FragmentActivity activity = getActivity();
		if (activity == null)
			return null;
		else
			return View.inflate(activity, R.layout.fragment_home, null);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onFragmentShow() {
		super.onFragmentShow();
		FragmentActivity activity = getActivity();
		if (activity == null)
			return;
		else {
			DebugLog.logError("fragmentTest", "我又执行了一次");
		}
		// Hides the confirm button each time the fragment is shown, as onResume and initTitle also
		// do.
		activity.findViewById(R.id.confirm).setVisibility(View.GONE);
	}

}
