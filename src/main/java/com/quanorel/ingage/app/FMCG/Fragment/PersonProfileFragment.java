/*
 * Shows the signed-in user's profile as a pull-to-refresh list. The list header holds the avatar,
 * the name texts and three tabs: feed, profile info and settings. onCreate finds a floating copy
 * of the tab bar (suspendLayout) and adds the header built by createHeaderView. onClick keeps the
 * label colours and underlines of both tab bars in step, and three showing flags record which tab
 * is active. The feed tab pages through the user's feed with loadFeeds, the info tab fills
 * infoLayout from the profile requested by loadProfile, and the settings tab builds its rows once
 * on first visit. The editing flag chooses what the header confirm button opens and how a
 * request-41 result is handled.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Adapter.FeedAdapter;
import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.app.JsonElement.JsonMenuItemCount;
import com.quanorel.ingage.app.JsonElement.JsonProfile;
import com.quanorel.ingage.app.JsonElement.JsonTenant;
import com.quanorel.ingage.app.activity.Feed.FeedList;
import com.quanorel.ingage.app.activity.Feed.FeedPublish;
import com.quanorel.ingage.app.activity.Home.Menu;
import com.quanorel.ingage.app.activity.Home.MessageCountStore;
import com.quanorel.ingage.app.activity.account_all.ChangeCompany;
import com.quanorel.ingage.app.activity.account_all.Setting;
import com.quanorel.ingage.app.activity.lock.GestureSwitchActivity;
import com.quanorel.ingage.app.activity.login.LoginHome;
import com.quanorel.ingage.app.activity.others.UpdateInfo;
import com.quanorel.ingage.app.activity.profile.ProfileFeed;
import com.quanorel.ingage.app.activity.profile.ProfileModify;
import com.quanorel.ingage.app.activity.quickSeting.Language;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.socket.StartSocketService;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheDbHelper2;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.SystemInfo;
import com.quanorel.ingage.core.widget.PullImageReListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Registered as the click listener of both tab bars, the header confirm button and every settings
 * row, and as the list's refresh listener, so a pull reloads whichever tab is showing.
 */
public class PersonProfileFragment extends BaseFragment implements PullImageReListView.OnRefreshListener {

	/**
	 * Loaded once in onCreate; loadProfile uses its uid and credential, while loadFeeds and the
	 * cache helpers reload the user from UserPrefs each time.
	 */
	User currentUser;
	/**
	 * Stays null until assigned; the info tab requests a load while it is null, and showProfile
	 * and showProfileInfo read it without a null check, so they need it set first.
	 */
	JsonProfile profile;
	Url feedUrl;
	Request feedRequest;
	TextView titleView;
	ImageLoader imageLoader;
	/**
	 * Underlines of the tab bar inside the list header; the suspend* fields below are the same
	 * widgets in the floating bar, and every tab switch updates both sets.
	 */
	ImageView topDynamicBottomLine;
	ImageView topInformationBottomLine;
	ImageView topSetBottomLine;
	ImageView suspendDynamicBottomLine;
	ImageView suspendInformationBottomLine;
	
	ImageView suspendSetBottomLine;
	View	aboutItem; //关于我们
	View  clearCacheItem; //清除缓存
	View gestureLockItem; //手势锁屏
	/**
	 * Points at the "PERSONAL" preferences file, reread on every change-account click and in
	 * initSettingItems; its keys are "token,name" strings mapped to a tenant id.
	 */
	public SharedPreferences personalPrefs;
	View changeAccountItem; //切换账号
	View changeLanguageItem; //切换语言
	View logOutItem; //退出登录
	View  favoriteItem; //我的收藏
	View checkUpdateItem; //版本检测
	
	/**
	 * 对话框
	 */
	String dialogTitle;
	String dialogMessage;
	String dialogConfirmText;
	String dialogCancelText;
	/**
	 * Null for the one-button about dialog; a ClearCacheClickListener or LogoutClickListener for
	 * the two-button confirmations. Each case overwrites the dialog fields it uses before showing,
	 * so no stale text carries over.
	 */
	View.OnClickListener dialogListener;
	/**
	 * Captured in onCreate; if there is no activity then, onCreate returns early and every view
	 * field stays null.
	 */
	Activity activity;
	
	/**
	 * The header confirm button: it shows the publish label on the feed tab and the edit label on
	 * the info tab, and it is hidden on the settings tab.
	 */
	TextView headerConfirmView;
	private LinearLayout contentLayout;
	PullImageReListView listView;
	View headerBar;
	
	
	/**
	 * Header view added to the list; holds the avatar, the name texts, the in-list tab bar and
	 * informationContainer.
	 */
	View topView;
	ImageView callIcon;
	ImageView personIcon;
	ImageView messageIcon;
	
	TextView nameText;
	TextView departmentText;
	TextView positionText;
	
	TextView dynamicLabel;
	TextView informationLabel;
	TextView setLabel;
	
	TextView suspendDynamicLabel;
	TextView suspendInformationLabel;
	TextView suspendSetLabel;
	LinearLayout dynamicHolder;
	LinearLayout informationHolder;
	LinearLayout setHolder;
	
	/**
	 * Holds either infoLayout or setLayout below the tab bar; it is emptied on the feed tab so
	 * only feed rows follow the header.
	 */
	LinearLayout informationContainer;
	
	LinearLayout infoLayout;
	
	LinearLayout setLayout;
	
	
	/**
	 * Floating tab bar, GONE at start; its visibility also decides whether titleView is shown in
	 * initTitle and onCreateView.
	 */
	LinearLayout suspendLayout;
	LinearLayout switchLayout;
	LinearLayout holderLayout;

	
	FeedAdapter feedAdapter;
	/**
	 * Backing list handed to feedAdapter in onCreate; it is cleared whenever the info or settings
	 * tab is opened.
	 */
	ArrayList<JsonElement> feedItems = new ArrayList<JsonElement>();
	
	/**
	 * Last page requested. A refresh resets it to 0 and loadFeeds increments it before building
	 * the request, so the first request asks for page 1.
	 */
	int pageIndex = 0;
	
	/**
	 * Each tab case in onClick sets exactly one of these three to true. onRefresh acts only when
	 * the info or feed flag is set alone, and initTitle rebuilds the confirm button from whichever
	 * flag is set.
	 */
	boolean showingDynamic = false;
	boolean showingInformation = false;
	boolean showingSet = false;
	int headerThreshold = -1;
	/**
	 * True on the info and settings tabs. It picks ProfileModify over FeedPublish for the confirm
	 * button and decides how a request-41 result is read.
	 */
	boolean editing = false;
	
	/**
	 * Order matters here: the suspend labels must be found before createHeaderView, which colours
	 * them, and createHeaderView must run before nameText and positionText are filled below.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		headerThreshold = -1;
		
		activity = getActivity();
		// Without an activity nothing can be inflated, so the method stops before any view is
		// looked up.
		if(activity == null) {
			return;
		}
		imageLoader = new ImageLoader();
		// The avatar loads through this loader in showProfile, using the UriImageLoader task set
		// here.
		imageLoader.setTask(new UriImageLoader());
		suspendLayout = (LinearLayout) findView(R.id.layout_switch_suspend);
		// The floating bar starts hidden, with the feed tab underlined as the default.
		suspendLayout.setVisibility(View.GONE);
		suspendDynamicLabel = (TextView) suspendLayout.findViewById(R.id.fmcg_person_dynamic);
		suspendInformationLabel = (TextView) suspendLayout.findViewById(R.id.fmcg_person_information);
		suspendSetLabel = (TextView) suspendLayout.findViewById(R.id.fmcg_person_set);
		suspendDynamicBottomLine = (ImageView) suspendLayout.findViewById(R.id.person_dynamic_bottom_line);
		suspendInformationBottomLine = (ImageView) suspendLayout.findViewById(R.id.fmcg_person_information_bottom_line);
		suspendSetBottomLine = (ImageView) suspendLayout.findViewById(R.id.fmcg_person_set_bottom_line);
		suspendDynamicBottomLine.setVisibility(View.VISIBLE);
		suspendInformationBottomLine.setVisibility(View.GONE);
		suspendSetBottomLine.setVisibility(View.GONE);
		// The floating bar's holders go to the same onClick cases as the header's holders.
		findView(R.id.fmcg_person_dynamic_holder_suspend).setOnClickListener(this);
		findView(R.id.fmcg_person_information_holder_suspend).setOnClickListener(this);
		findView(R.id.fmcg_person_set_holder_suspend).setOnClickListener(this);
		
		// The feed tab is the default, so initTitle loads feed page 1 on first show.
		showingDynamic = true;
		
		currentUser = UserPrefs.loadUser();
		infoLayout = (LinearLayout) View.inflate(activity, R.layout.profile_item_info, null);
		
		feedAdapter = new ListHeightAdapter(this, activity, R.layout.profile_homepage_feed, feedItems, null);
		
		listView = (PullImageReListView) findView(R.id.list);
		listView.setHeaderBackgroundColor(Color.parseColor("#FFEFEFF4"));
		// createHeaderView also assigns nameText and positionText, which are read just below.
		listView.addHeaderView(createHeaderView());
		listView.setOnRefreshListener(this);
		listView.setAdapter(feedAdapter);
		
		// Shows the stored user's name and post until a profile arrives and showProfile replaces
		// them.
		nameText.setText(currentUser.getName());
		positionText.setText(currentUser.getPostName());
		
		// The footer click and scroll listeners are given this fragment so they can request
		// further pages.
		feedAdapter.setFooterClickListener(new RefreshClickListener(this));
		listView.setOnListScrollListener(new LoadMoreScrollListener(this));

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}
	
	/**
	 * Needs onCreate to have run with an activity, because it reads suspendLayout. Every time the
	 * view is created, a new profile request starts.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		// titleView is assigned in initTitle; it is shown only while the floating bar is visible.
		if(suspendLayout.getVisibility()==View.VISIBLE){
			titleView.setVisibility(View.VISIBLE);
		}
		
		loadProfile();
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	/**
	 * Each tab case rewrites headerConfirmView, the editing and showing flags, the child of
	 * informationContainer, and both bars' colours (#FF2898E0 for the active tab, #666666 for the
	 * others) and underlines. Adding a tab means touching all three tab cases.
	 */
	@Override
	public void onClick(View v) throws NullPointerException {
		// The click is recorded with the tracing agent before any handling.
		NBSEventTrace.onClickEvent(v);
		
	
		super.onClick(v);
		int id = v.getId();
		
		switch (id) {
		
		
		 // Example: on the info tab with a loaded profile, a tap opens ProfileModify and returns.
		 // On the feed tab it opens FeedPublish, and the feed-tab case below then also runs and
		 // reloads page 1.
		 case R.id.confirm: 
			 if(editing) {
					if(profile != null) {
						Intent intent = new Intent(activity, ProfileModify.class);
						intent.putExtra("profile", profile);
						startActivityForResult(intent, 41);
						return;
					}
				}else {
					Intent intent = new Intent(activity, FeedPublish.class);
					intent.putExtra("typeface", 1);
					startActivityForResult(intent, 41);
				}
				// otherwise falls through and switches to the feed tab
		case R.id.fmcg_person_dynamic_holder:
		case R.id.fmcg_person_dynamic_holder_suspend:
			editing = false;
			headerConfirmView.setText(LabelUtils.getLabelFromApp(R.string.person_editor_title));
			headerConfirmView.setVisibility(View.VISIBLE);
			// Removing the info or settings view leaves only feed rows after the header.
			informationContainer.removeAllViews();
			showingDynamic = true;
			showingSet = false;
			showingInformation = false;
			// Passing true resets pageIndex, so page 1 is requested again.
			loadFeeds(true);
			setLabel.setTextColor(Color.parseColor("#666666"));
			suspendSetLabel.setTextColor(Color.parseColor("#666666"));
			topDynamicBottomLine.setVisibility(View.VISIBLE);
			suspendDynamicBottomLine.setVisibility(View.VISIBLE);
			dynamicLabel.setTextColor(Color.parseColor("#FF2898E0"));
			suspendDynamicLabel.setTextColor(Color.parseColor("#FF2898E0"));
			topInformationBottomLine.setVisibility(View.GONE);
			suspendInformationBottomLine.setVisibility(View.GONE);
			informationLabel.setTextColor(Color.parseColor("#666666"));
			suspendInformationLabel.setTextColor(Color.parseColor("#666666"));
			topSetBottomLine.setVisibility(View.GONE);
			suspendSetBottomLine.setVisibility(View.GONE);
			break;
		case R.id.fmcg_person_information_holder:
		case R.id.fmcg_person_information_holder_suspend:
			
			headerConfirmView.setText(LabelUtils.getLabelFromApp(R.string.edit));
			headerConfirmView.setVisibility(View.VISIBLE);
			editing = true;
			if(infoLayout == null) {
				infoLayout = (LinearLayout) View.inflate(activity, R.layout.profile_item_info, null);
			}
			showingDynamic = false;
			showingSet = false;
			showingInformation = true;
			// The feed rows are dropped so the header content is what the tab shows.
			feedItems.clear();
			feedAdapter.setState(2);
			// With no profile yet, a request is made; infoLayout is added to the container only in
			// the else branch.
			if(profile == null) {
				loadProfile();
			}else {
		
				informationContainer.removeAllViews();
				informationContainer.addView(infoLayout);
			}
			setLabel.setTextColor(Color.parseColor("#666666"));
			suspendSetLabel.setTextColor(Color.parseColor("#666666"));
			topDynamicBottomLine.setVisibility(View.GONE);
			suspendDynamicBottomLine.setVisibility(View.GONE);
			dynamicLabel.setTextColor(Color.parseColor("#666666"));
			suspendDynamicLabel.setTextColor(Color.parseColor("#666666"));
			topInformationBottomLine.setVisibility(View.VISIBLE);
			suspendInformationBottomLine.setVisibility(View.VISIBLE);
			informationLabel.setTextColor(Color.parseColor("#FF2898E0"));
			suspendInformationLabel.setTextColor(Color.parseColor("#FF2898E0"));
			topSetBottomLine.setVisibility(View.GONE);
			suspendSetBottomLine.setVisibility(View.GONE);
			break;
		case R.id.fmcg_person_set_holder_suspend:
		case R.id.fmcg_person_set_holder:
			headerConfirmView.setVisibility(View.GONE);
			editing = true;
			feedItems.clear();
			feedAdapter.setState(2);
			showingSet = true;
			showingDynamic = false;
			showingInformation = false;
			// The settings layout is inflated and wired once and then reused, so initSettingItems
			// checks the PERSONAL entries only on the first visit.
			if(setLayout == null) {
				setLayout = (LinearLayout) View.inflate(activity, R.layout.profile_person_set_layout, null);
				initSettingItems();
			}
			informationContainer.removeAllViews();
			informationContainer.addView(setLayout);
			setLabel.setTextColor(Color.parseColor("#FF2898E0"));
			suspendSetLabel.setTextColor(Color.parseColor("#FF2898E0"));
			topDynamicBottomLine.setVisibility(View.GONE);
			suspendDynamicBottomLine.setVisibility(View.GONE);
			dynamicLabel.setTextColor(Color.parseColor("#666666"));
			suspendDynamicLabel.setTextColor(Color.parseColor("#666666"));
			topInformationBottomLine.setVisibility(View.GONE);
			suspendInformationBottomLine.setVisibility(View.GONE);
			informationLabel.setTextColor(Color.parseColor("#666666"));
			suspendInformationLabel.setTextColor(Color.parseColor("#666666"));
			topSetBottomLine.setVisibility(View.VISIBLE);
			suspendSetBottomLine.setVisibility(View.VISIBLE);
			break;
		case R.id.favorite: //我的收藏
			
			Intent intent = new Intent();
			intent.setClass(getActivity(), ProfileFeed.class);
			// Favourites reuse ProfileFeed with their own URL and title.
			intent.putExtra("feed_url", new Url("/mobile/feed/favorites.action"));
			intent.putExtra("title", LabelUtils.getTemplateString(getActivity(), R.string.my_favorite));
			startActivity(intent);
			
			break;
		case R.id.about: //关于我们
			String versionName = SystemInfo.getVersionNameOrEmpty(activity);
			dialogTitle = LabelUtils.getLabelFromApp(R.string.about_us);
			// The "version_name" placeholder in the label is replaced with the installed version
			// name.
			dialogMessage = LabelUtils.getLabelFromApp(R.string.about_message_fmcg).replace("version_name", versionName);
			dialogConfirmText = LabelUtils.getLabelFromApp(R.string.confirm);
			dialogListener = null;
			UiHelper.showAlertDialog(activity, dialogTitle, dialogMessage, dialogConfirmText, dialogListener);
			break;
		case R.id.clear_cache: //清除缓存
			dialogTitle = LabelUtils.getLabelFromApp(R.string.dialog_hint);
			dialogMessage = LabelUtils.getLabelFromApp(R.string.clear_cache_confirm);
			dialogConfirmText = LabelUtils.getLabelFromApp(R.string.confirm);
			dialogCancelText= LabelUtils.getLabelFromApp(R.string.cancel);
			// The cache is cleared only when the dialog's confirm button reaches
			// ClearCacheClickListener.
			dialogListener = new ClearCacheClickListener(this);
			UiHelper.showTwoButtonDialog(activity, dialogTitle, dialogMessage, dialogConfirmText, dialogCancelText, dialogListener);
			break;	
		case R.id.gesture_lock: //手势锁屏
			Intent intent1 = new Intent(activity, GestureSwitchActivity.class);
			startActivity(intent1);
			break;
		case R.id.change_language:// 语言切换
			Intent languageIntent = new Intent(activity, Language.class);
			startActivity(languageIntent);
			break;
			
		case R.id.change_account:// 切换账号
			
			// Builds one tenant per PERSONAL entry. The value becomes the id, and a key with
			// exactly one comma is split into token and name: "t1,Sales" gives token "t1" and name
			// "Sales". A key without a comma keeps only the id.
			ArrayList<JsonTenant> tenants = new ArrayList<JsonTenant>();
			personalPrefs = activity.getSharedPreferences("PERSONAL", 0);
			Map<String,?> map=personalPrefs.getAll(); 
			Set<String> key=map.keySet();
			Iterator<String> iter=key.iterator();
			while(iter.hasNext())
			{
				JsonTenant jt=new JsonTenant();
				String keyname=iter.next();
				// String.valueOf accepts a stored Long or String. A null value becomes "null", and
				// Long.valueOf then throws NumberFormatException, as does any non-numeric value.
				Long longid=Long.valueOf(String.valueOf(map.get(keyname)));
				jt.id=longid;
				String[] keyname1=keyname.split(",");
				if(keyname1.length==2)
				{
					
					jt.token=keyname1[0];
					jt.name=keyname1[1];
				}
				tenants.add(jt);
			}
			
			Intent cc= new Intent(activity, ChangeCompany.class);
			cc.putExtra("tenants", tenants);
			// Request code 1: onActivityResult finishes the host activity when ChangeCompany
			// returns RESULT_OK.
			startActivityForResult(cc, 1);
			break;
			
		case R.id.check_update: //版本更新
			checkUpdate();
			break;
		case R.id.log_out: //登出
			
			dialogTitle = LabelUtils.getLabelFromApp(R.string.dialog_hint);
			dialogMessage = LabelUtils.getLabelFromApp(R.string.quit_confirm);
			dialogConfirmText = LabelUtils.getLabelFromApp(R.string.confirm);
			dialogCancelText= LabelUtils.getLabelFromApp(R.string.cancel);
			// Logout runs only when the confirm button reaches LogoutClickListener.
			dialogListener = new LogoutClickListener(this);
			UiHelper.showTwoButtonDialog(activity, dialogTitle, dialogMessage, dialogConfirmText, dialogCancelText, dialogListener);
			break;
			
		default:
			break;
		}
		
	}
	
	/**
	 * Ends the session from any activity. It clears the cache database, the count snapshot and
	 * counts and the stored user, closes the menu, stops the socket task and service, cancels all
	 * notifications, then opens LoginHome and finishes the given activity. A null activity does
	 * nothing; a null menu is skipped.
	 */
	public static void logout(Activity activity, Menu menu) {
		
		if(activity!=null){
			
			new CacheDbHelper2(activity).clearAll();
			AppPreferences.resetCountSnapshot();
			
			MessageCountStore.saveAndClearCounts();
			UserPrefs.clearUser();
			if (menu != null) 
			{
				menu.finish();
			}
			
			// A null instance skips only the socket task stop; stopService below is still called.
			if (StartSocketService.getInstance()!=null) 
			{
				StartSocketService.getInstance().stopSocketTask();
			}
			activity.stopService(new Intent(activity.getApplicationContext(), StartSocketService.class));
			NotificationManager notificationManager = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();
			
			 // The result is set before finish so that a caller waiting for a result receives
			 // RESULT_OK.
			 activity.setResult(Activity.RESULT_OK);
			
			Intent intent = new Intent(activity, LoginHome.class);
			activity.startActivity(intent);
			activity.finish();
		}
		
		
	}
	
	/**
	 * Request 41 serves both FeedPublish and ProfileModify, and editing at return time tells them
	 * apart. False reloads feed page 1; true with data shows a toast and takes the returned
	 * profile. Request 1 finishes the host activity on RESULT_OK.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode) {
		
		case 41:
			if(resultCode == activity.RESULT_OK) {
				if(!editing) {
					loadFeeds(true);
				}else if(data != null) {
					if(editing) {
						LabelUtils.makeToast(activity, LabelUtils.getLabelFromApp(R.string.profile_save_succ), 0).show();
						profile = data.getParcelableExtra("profile");
						// The info fields are filled from the returned profile before the header
						// texts and avatar.
						showProfileInfo();
						showProfile();
					}
				}
			}
			break;
		case 1: 
			if(resultCode == activity.RESULT_OK)
			{
				activity.finish();
			}
			
			break;
		}
	}
	
	/**
	 * Fills the shared sub-views of each settings row (text_name, arrow, line views) by id. It
	 * needs setLayout inflated and activity set, and it is called only from the settings tab case.
	 */
	private void initSettingItems() {
		favoriteItem = setLayout.findViewById(R.id.favorite);
		((TextView) favoriteItem.findViewById(R.id.text_name)).setText(LabelUtils.getLabelFromApp(R.string.my_favorate));
		favoriteItem.setOnClickListener(this);
		
		gestureLockItem = setLayout.findViewById(R.id.gesture_lock);
		((TextView) gestureLockItem.findViewById(R.id.text_name)).setText(LabelUtils.getTemplateString(activity, R.string.gesture_lock));
		gestureLockItem.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
		gestureLockItem.setOnClickListener(this);
		
		changeLanguageItem = setLayout.findViewById(R.id.change_language);//切换语言
		((TextView)changeLanguageItem.findViewById(R.id.text_name)).setText(LabelUtils.getTemplateString(activity, R.string.language));
		changeLanguageItem.setOnClickListener(this);
		changeLanguageItem.findViewById(R.id.top_line_long).setVisibility(View.GONE);
		changeLanguageItem.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
		changeLanguageItem.findViewById(R.id.bottom_line_long).setVisibility(View.GONE);
		
		clearCacheItem  = setLayout.findViewById(R.id.clear_cache);
		((TextView)clearCacheItem.findViewById(R.id.text_name)).setText(LabelUtils.getTemplateString(activity, R.string.clear_cache));
		clearCacheItem.findViewById(R.id.bottom_line).setVisibility(View.GONE); //隐藏底部下划线
		clearCacheItem.setOnClickListener(this);
		
		
		changeAccountItem = setLayout.findViewById(R.id.change_account);
		
		personalPrefs = activity.getSharedPreferences("PERSONAL", 0);
		Map<String,?> map=personalPrefs.getAll(); 
		// The change-account row is shown and clickable only when PERSONAL has at least one entry;
		// otherwise it stays GONE and gets no listener.
		if(map.size()==0)
		{
			setLayout.findViewById(R.id.change_account).setVisibility(View.GONE);
		}else
		{
			Set<String> key=map.keySet();
			Iterator<String> iter=key.iterator();
			if(!iter.hasNext()){
				setLayout.findViewById(R.id.change_account).setVisibility(View.GONE);
			}else{
				((TextView)changeAccountItem.findViewById(R.id.text_name)).setText(LabelUtils.getTemplateString(activity, R.string.change_account));
				changeAccountItem.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
				changeAccountItem.findViewById(R.id.bottom_line_long).setVisibility(View.GONE);
				changeAccountItem.findViewById(R.id.top_line_long).setVisibility(View.GONE);
				changeAccountItem.setOnClickListener(this);
				
			}
		}
		
		
		
		
		
		aboutItem = setLayout.findViewById(R.id.about); //关于我们
		((TextView) aboutItem.findViewById(R.id.text_name)).setText(LabelUtils.getTemplateString(activity, R.string.about));
		aboutItem.findViewById(R.id.top_line_long).setVisibility(View.GONE);
		aboutItem.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
		aboutItem.findViewById(R.id.bottom_line_long).setVisibility(View.GONE);
		aboutItem.setOnClickListener(this);
		
		checkUpdateItem = setLayout.findViewById(R.id.check_update); // 版本检测
		((TextView) checkUpdateItem.findViewById(R.id.text_name)).setText(LabelUtils.getTemplateString(activity, R.string.version_check));
		TextView alreadyNewText = (TextView)checkUpdateItem.findViewById(R.id.text_already_new);
		((TextView)checkUpdateItem.findViewById(R.id.text_already_new)).setVisibility(View.VISIBLE);
		checkUpdateItem.findViewById(R.id.arrow).setVisibility(View.GONE);//隐藏小箭头
		checkUpdateItem.findViewById(R.id.top_line_long).setVisibility(View.GONE);
		checkUpdateItem.findViewById(R.id.bottom_line_long).setVisibility(View.GONE);
		checkUpdateItem.findViewById(R.id.bottom_line).setVisibility(View.GONE);
		checkUpdateItem.setOnClickListener(this);
		// If the stored update info has a version and compareVersion returns a negative result for
		// the installed version, the "latest" text is emptied and text_logout_new is shown. With
		// no stored info, or any other result, the latest label shows instead.
		String versionName = SystemInfo.getVersionNameOrEmpty(activity);
		UpdateInfo updateInfo = UpdateInfo.load();
		if(updateInfo!=null&&updateInfo.version!=null&&Setting.compareVersion(versionName, updateInfo.version)<0){
			alreadyNewText.setText("");
			((TextView)checkUpdateItem.findViewById(R.id.text_logout_new)).setVisibility(View.VISIBLE);
		}else{
			alreadyNewText.setText(LabelUtils.getLabelFromApp(R.string.is_latest));
			((TextView)checkUpdateItem.findViewById(R.id.text_logout_new)).setVisibility(View.GONE);
		}
		
		// The log-out row hides its arrow and normal label and shows text_logout in red (#f84040),
		// with long lines above and below.
		logOutItem = setLayout.findViewById(R.id.log_out); //退出登录
		((ImageView)logOutItem.findViewById(R.id.arrow)).setVisibility(View.GONE);
		((TextView)logOutItem.findViewById(R.id.text_name)).setVisibility(View.GONE);
		((TextView)logOutItem.findViewById(R.id.text_logout)).setVisibility(View.VISIBLE);
		((TextView)logOutItem.findViewById(R.id.text_logout)).setText(LabelUtils.getTemplateString(activity, R.string.log_out));
		((TextView)logOutItem.findViewById(R.id.text_logout)).setTextColor(Color.parseColor("#f84040"));
		logOutItem.findViewById(R.id.top_line_long).setVisibility(View.VISIBLE);
		logOutItem.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
		logOutItem.setOnClickListener(this);
		
		
	}
	
	@Override
	public void onVisibilityChanged(boolean visible) {

	}

	/**
	 * On the settings tab a pull does nothing, because neither branch matches.
	 */
	@Override
	public void onRefresh() {
		if(showingInformation && !showingDynamic && !showingSet) {
			loadProfile();
		}else if(showingDynamic && !showingInformation && !showingSet){
			loadFeeds(true);
		}
	}

	/**
	 * Requests /mobile/profile/show.action for currentUser's uid; the parsed JsonProfile goes to
	 * ProfileLoadCallback along with this fragment and activity.
	 */
	final void loadProfile() {
		Url url = new Url("/mobile/profile/show.action");
		url.put("uid", currentUser.getUid());
		ResponseHandler handler = new ResponseHandler<>(JsonProfile.class);
		Request request = new Request(url, handler, currentUser.getCredential(),
				4);
		
		startAsync(-1, new IpcResultTask(request), new ProfileLoadCallback(this, activity));
	}
	/**
	 * The avatar is requested only for a non-empty icon; an empty icon leaves the current image.
	 * The ImageRequest rides on the view's tag, and any pending load on the view is cancelled
	 * before the new one is submitted.
	 */
	final void showProfile() {
		if(!TextUtils.isEmpty(profile.getIcon())) {
			ImageRequest imageRequest = new ImageRequest(0, profile.getIcon(), currentUser.getCredential());
			personIcon.setTag(imageRequest);
			imageLoader.cancelLoad(personIcon);
			imageLoader.submitLoad(personIcon);
		}
		nameText.setText(profile.getName());
		departmentText.setText(profile.getDepartName());
		positionText.setText(profile.getPostName());
	}
	
	
	/**
	 * The phone is joined with its extension when there is one: tel "021" and extension "88" show
	 * "021 - 88"; without an extension, only the tel shows. Needs profile and infoLayout set.
	 */
	final void showProfileInfo() {
		((TextView)infoLayout.findViewById(R.id.info_value_mail)).setText(profile.getEmail());
		TextView telView = (TextView)infoLayout.findViewById(R.id.info_value_tel);
		if(!TextUtils.isEmpty(profile.getExTel())) {
			telView.setText(profile.getTel() + " - " + profile.getExTel());
		}else {
			telView.setText(profile.getTel());
		}
		((TextView)infoLayout.findViewById(R.id.info_value_mobile)).setText(profile.getMobile());
		((TextView)infoLayout.findViewById(R.id.info_value_selfintro)).setText(profile.getSelfIntro());
		((TextView)infoLayout.findViewById(R.id.info_value_expertise)).setText(profile.getExpertise());
	}
	

	/**
	 * Example: loadFeeds(true) moves pageIndex from 0 to 1, and a later loadFeeds(false) asks for
	 * page 2, ten items per page. The adapter state is left as is while a pull refresh is in
	 * progress.
	 */
	public void loadFeeds(boolean refresh) {
		if(!listView.isRefreshing()) {
			feedAdapter.setState(1);
		}
		if(refresh) {
			pageIndex = 0;
		}
		
		feedUrl = new Url("/mobile/feed/profile.action");
		feedUrl.put("objectId", currentUser.getUid());
		feedUrl.put("size", "10");
		pageIndex = pageIndex + 1;
		feedUrl.putInt("page", pageIndex);
		ResponseHandler handler = new ResponseHandler<>(
				JsonFeeds.class);
		feedRequest = new Request(feedUrl, handler, UserPrefs.loadUser().getCredential(),
				4);
		startAsync(-1, new IpcResultTask(feedRequest), new FeedsLoadCallback(this, activity));
	}
	
	/**
	 * Must run after onCreate has found the suspend labels, because it colours both bars with the
	 * feed tab active. The call and message icons are hidden.
	 */
	protected View createHeaderView() {
		topView = View.inflate(activity, R.layout.layout_person_fmcg_top_view, null);
		callIcon = (ImageView) topView.findViewById(R.id.person_call_icon);
		personIcon = (ImageView) topView.findViewById(R.id.person_icon);
		messageIcon = (ImageView) topView.findViewById(R.id.person_message_icon);
		callIcon.setVisibility(View.GONE);
		messageIcon.setVisibility(View.GONE);
		nameText = (TextView) topView.findViewById(R.id.person_name);
		departmentText = (TextView) topView.findViewById(R.id.person_department);
		positionText = (TextView) topView.findViewById(R.id.person_position);
		dynamicHolder = (LinearLayout) topView.findViewById(R.id.fmcg_person_dynamic_holder);
		informationHolder = (LinearLayout) topView.findViewById(R.id.fmcg_person_information_holder);
		setHolder = (LinearLayout) topView.findViewById(R.id.fmcg_person_set_holder);
		dynamicLabel = (TextView) topView.findViewById(R.id.fmcg_person_dynamic);
		informationLabel = (TextView) topView.findViewById(R.id.fmcg_person_information);
		setLabel = (TextView) topView.findViewById(R.id.fmcg_person_set);
		topDynamicBottomLine = (ImageView) topView.findViewById(R.id.person_dynamic_bottom_line);
		topInformationBottomLine = (ImageView) topView.findViewById(R.id.fmcg_person_information_bottom_line);
		topSetBottomLine = (ImageView) topView.findViewById(R.id.fmcg_person_set_bottom_line);
		topDynamicBottomLine.setVisibility(View.VISIBLE);
		topInformationBottomLine.setVisibility(View.GONE);
		topSetBottomLine.setVisibility(View.GONE);
		setLabel.setTextColor(Color.parseColor("#666666"));
		suspendSetLabel.setTextColor(Color.parseColor("#666666"));
		dynamicLabel.setTextColor(Color.parseColor("#FF2898E0"));
		suspendDynamicLabel.setTextColor(Color.parseColor("#FF2898E0"));
		informationLabel.setTextColor(Color.parseColor("#666666"));
		suspendInformationLabel.setTextColor(Color.parseColor("#666666"));
		dynamicHolder.setOnClickListener(this);
		informationHolder.setOnClickListener(this);
		setHolder.setOnClickListener(this);
		
		// informationContainer is the slot that the tab cases fill with infoLayout or setLayout.
		informationContainer = (LinearLayout) topView.findViewById(R.id.information_holder);
		switchLayout = (LinearLayout) topView.findViewById(R.id.layout_switch);
		holderLayout = (LinearLayout) topView.findViewById(R.id.layout_holder);
		
		return topView;
	}
	
	 /**
	  * Empties three preference files named prefix + uid + suffix and removes eight prefixed keys
	  * from the app preferences. For uid 7 this means file "200027users" and key "20002_7value":
	  * file names have no underscore after the prefix, keys do. The user is reloaded for every
	  * name, so a stored user is required.
	  */
	 final void clearAccountCacheOne() {
		 SharedPreferences prefsusers;
		 SharedPreferences prefsuser;
		 SharedPreferences prefsdepartment;
		 
		 prefsusers =activity.getSharedPreferences("20002"+UserPrefs.loadUser().getUid()+"users", 0);
		 prefsuser = activity.getSharedPreferences("20002"+UserPrefs.loadUser().getUid()+"user", 0);
		 prefsdepartment = activity.getSharedPreferences("20002"+UserPrefs.loadUser().getUid()+"department", 0);
			
			prefsusers.edit().clear().commit();
			prefsuser.edit().clear().commit();
			prefsdepartment.edit().clear().commit();
			
			AppContext.getInstance().getPreferences().edit().remove("20002_"+UserPrefs.loadUser().getUid()+"nameUser").commit();
			AppContext.getInstance().getPreferences().edit().remove("20002_"+UserPrefs.loadUser().getUid()+"value").commit();
			AppContext.getInstance().getPreferences().edit().remove("20002_"+UserPrefs.loadUser().getUid()+"start_time").commit();
			AppContext.getInstance().getPreferences().edit().remove("20002_"+UserPrefs.loadUser().getUid()+"end_time").commit();
			AppContext.getInstance().getPreferences().edit().remove("20002_"+UserPrefs.loadUser().getUid()+"entityTypeIds").commit();
			AppContext.getInstance().getPreferences().edit().remove("20002_"+UserPrefs.loadUser().getUid()+"entityTypeIdsname").commit();
			AppContext.getInstance().getPreferences().edit().remove("20002_"+UserPrefs.loadUser().getUid()+"nametiem").commit();
			AppContext.getInstance().getPreferences().edit().remove("20002_"+UserPrefs.loadUser().getUid()+"hasSubUser").commit();
			
	 }
	 
	 /**
	  * Same steps as clearAccountCacheOne with the "20003" prefix.
	  */
	 final void clearAccountCacheTwo() {
		 SharedPreferences prefsusers;
		 SharedPreferences prefsuser;
		 SharedPreferences prefsdepartment;
		 
		 prefsusers =activity.getSharedPreferences("20003"+UserPrefs.loadUser().getUid()+"users", 0);
		 prefsuser = activity.getSharedPreferences("20003"+UserPrefs.loadUser().getUid()+"user", 0);
		 prefsdepartment = activity.getSharedPreferences("20003"+UserPrefs.loadUser().getUid()+"department", 0);
			
			prefsusers.edit().clear().commit();
			prefsuser.edit().clear().commit();
			prefsdepartment.edit().clear().commit();
			
			AppContext.getInstance().getPreferences().edit().remove("20003_"+UserPrefs.loadUser().getUid()+"nameUser").commit();
			AppContext.getInstance().getPreferences().edit().remove("20003_"+UserPrefs.loadUser().getUid()+"value").commit();
			AppContext.getInstance().getPreferences().edit().remove("20003_"+UserPrefs.loadUser().getUid()+"start_time").commit();
			AppContext.getInstance().getPreferences().edit().remove("20003_"+UserPrefs.loadUser().getUid()+"end_time").commit();
			AppContext.getInstance().getPreferences().edit().remove("20003_"+UserPrefs.loadUser().getUid()+"entityTypeIds").commit();
			AppContext.getInstance().getPreferences().edit().remove("20003_"+UserPrefs.loadUser().getUid()+"entityTypeIdsname").commit();
			AppContext.getInstance().getPreferences().edit().remove("20003_"+UserPrefs.loadUser().getUid()+"nametiem").commit();
			AppContext.getInstance().getPreferences().edit().remove("20003_"+UserPrefs.loadUser().getUid()+"hasSubUser").commit();
			
	 }
	 
	 /**
	  * Same steps as clearAccountCacheOne with the "20004" prefix.
	  */
	 final void clearAccountCacheThree() {
		 SharedPreferences prefsusers;
		 SharedPreferences prefsuser;
		 SharedPreferences prefsdepartment;
		 
		 prefsusers =activity.getSharedPreferences("20004"+UserPrefs.loadUser().getUid()+"users", 0);
		 prefsuser = activity.getSharedPreferences("20004"+UserPrefs.loadUser().getUid()+"user", 0);
		 prefsdepartment = activity.getSharedPreferences("20004"+UserPrefs.loadUser().getUid()+"department", 0);
			
			prefsusers.edit().clear().commit();
			prefsuser.edit().clear().commit();
			prefsdepartment.edit().clear().commit();
			
			AppContext.getInstance().getPreferences().edit().remove("20004_"+UserPrefs.loadUser().getUid()+"nameUser").commit();
			AppContext.getInstance().getPreferences().edit().remove("20004_"+UserPrefs.loadUser().getUid()+"value").commit();
			AppContext.getInstance().getPreferences().edit().remove("20004_"+UserPrefs.loadUser().getUid()+"start_time").commit();
			AppContext.getInstance().getPreferences().edit().remove("20004_"+UserPrefs.loadUser().getUid()+"end_time").commit();
			AppContext.getInstance().getPreferences().edit().remove("20004_"+UserPrefs.loadUser().getUid()+"entityTypeIds").commit();
			AppContext.getInstance().getPreferences().edit().remove("20004_"+UserPrefs.loadUser().getUid()+"entityTypeIdsname").commit();
			AppContext.getInstance().getPreferences().edit().remove("20004_"+UserPrefs.loadUser().getUid()+"nametiem").commit();
			AppContext.getInstance().getPreferences().edit().remove("20004_"+UserPrefs.loadUser().getUid()+"hasSubUser").commit();
			
	 }
	
	/**
	 * Rebuilds the header each time it is called: the host title is hidden, the header made
	 * transparent, back hidden and confirm wired to onClick. Then editing and the confirm button
	 * are derived again from the showing flags, and the feed tab reloads page 1, which needs
	 * listView from onCreate.
	 */
	@Override
	public void initTitle() {
		FragmentActivity activity = getActivity();
		
		if (activity == null) {
			return;
		}
		activity.findViewById(R.id.the_title).setVisibility(View.GONE);
		
		headerBar = findView(R.id.header);
		headerBar.setBackgroundColor(Color.TRANSPARENT);
        
		headerConfirmView = (TextView) headerBar.findViewById(R.id.confirm);
		headerConfirmView.setText(LabelUtils.getLabelFromApp(R.string.person_editor_title));
		
		titleView = (TextView) headerBar.findViewById(R.id.title);
		titleView.setText(LabelUtils.getLabelFromApp(R.string.profile_title));
		// The title shows only while the floating bar is visible, matching onCreateView.
		if(suspendLayout != null && suspendLayout.getVisibility() == View.VISIBLE) {
			titleView.setVisibility(View.VISIBLE);
		}else {
			titleView.setVisibility(View.GONE);
		}
		
		headerBar.findViewById(R.id.confirm).setVisibility(View.VISIBLE);
		headerBar.findViewById(R.id.confirm).setOnClickListener(this);
		headerBar.findViewById(R.id.back).setVisibility(View.GONE);
		
		headerConfirmView.setVisibility(View.VISIBLE);
		editing = false;
		if(showingDynamic) {
			headerConfirmView.setText(LabelUtils.getLabelFromApp(R.string.person_editor_title));
			loadFeeds(true);
		}
		if(showingInformation) {
			editing = true;
			headerConfirmView.setText(LabelUtils.getLabelFromApp(R.string.edit));
		}
		if(showingSet) {
			editing = true;
			headerConfirmView.setVisibility(View.GONE);
		}
	}
	/**
	 * 更新检测
	 */
	public void checkUpdate() {
		// The request carries the newest known feed id and the installed version. The UpdateInfo
		// stored before the request is handed to VersionCheckCallback along with this fragment,
		// and the task runs with the waiting label.
		Url checkUpdateUrl = new Url("/mobile/count/new.action");
		// check new feed
		checkUpdateUrl.put("currentFirstFeedId", FeedList.getLatestFeedId(activity));
		
		// Logged before the version parameter is added, so the logged URL holds only the feed id.
		DebugLog.logError("menucount", checkUpdateUrl.toString());
		
		UpdateInfo chkResult = UpdateInfo.load();
		checkUpdateUrl.put("version", SystemInfo.getVersionNameOrEmpty(activity));
		ResponseHandler handlerCheckUpdate = new ResponseHandler<>(
				JsonMenuItemCount.class);
		Request requestCheckUpdate = new Request(checkUpdateUrl, handlerCheckUpdate, UserPrefs
				.loadUser().getCredential(), 0);
		executeTask(R.string.waiting,
				new IpcResultTask(requestCheckUpdate), new VersionCheckCallback(this, activity, chkResult));
	}

	/**
	 * 当版本检测完成调用方法
	 * 
	 * @param chkUpdate
	 */
	public void onVersionChecked(UpdateInfo chkUpdate) {

		// The upgrade dialog is posted only when chkUpdate has a version and compareVersion
		// returns a negative result; a null chkUpdate or any other result posts the latest-version
		// dialog. Both go through runOnUiThread.
		final String currentVersion = SystemInfo.getVersionNameOrEmpty(activity);
		if (chkUpdate != null && chkUpdate.version != null) {
			if (Setting.compareVersion(currentVersion, chkUpdate.version) < 0) {
				activity.runOnUiThread(new UpgradeDialogRunnable(this, chkUpdate));
				return;
			}
		}
		activity.runOnUiThread(new LatestVersionDialogRunnable(this));
	}

	/**
	 * Returns null when the fragment has no activity; otherwise it inflates fragment_person_fmcg
	 * with no parent.
	 */
	@Override
	public View createContentView(Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		if (activity == null) {
			return null;
		}

		View contentView = View.inflate(activity, R.layout.fragment_person_fmcg, null);

		return contentView;
	}


		
}
