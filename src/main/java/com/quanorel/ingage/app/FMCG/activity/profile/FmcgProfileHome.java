/*
 * Builds a profile screen for the user whose id arrives in the "uid" extra. It has three tabs: the
 * user's feed, their contact details, and, on the signed-in user's own page, a settings menu. The
 * tabs appear twice, once in the list header and once in a floating bar, and every tab switch
 * updates both copies. The feed and the profile load asynchronously through startAsync; callbacks
 * in the same package fill feedItems or profile and then call back into loadFeeds, bindProfile and
 * bindProfileInfo. Three mode flags record the active tab; onRefresh and the confirm button act on
 * them. Settings rows lead to favorites, gesture lock, language, cache clearing, company
 * switching, about and logout, whose static helper tears down the session.
 */
package com.quanorel.ingage.app.FMCG.activity.profile;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Adapter.FeedAdapter;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.app.JsonElement.JsonProfile;
import com.quanorel.ingage.app.JsonElement.JsonTenant;
import com.quanorel.ingage.app.activity.Feed.FeedPublish;
import com.quanorel.ingage.app.activity.Home.Menu;
import com.quanorel.ingage.app.activity.Home.MessageCountStore;
import com.quanorel.ingage.app.activity.account_all.ChangeCompany;
import com.quanorel.ingage.app.activity.lock.GestureSwitchActivity;
import com.quanorel.ingage.app.activity.login.LoginHome;
import com.quanorel.ingage.app.activity.profile.ProfileFeed;
import com.quanorel.ingage.app.activity.profile.ProfileModify;
import com.quanorel.ingage.app.activity.quickSeting.Language;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.socket.StartSocketService;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.CloseClickListener;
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
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.core.util.SystemInfo;
import com.quanorel.ingage.core.widget.PullImageReListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.entity.mime.MultipartEntity;

public class FmcgProfileHome extends AsyncBaseActivity implements PullImageReListView.OnRefreshListener {
  /**
   * Profile of the shown user; null until a profile load completes or a result comes back from the
   * edit screen, and guarded against null only before opening ProfileModify and in the info tab.
   */
  JsonProfile profile;
  View header;
  LinearLayout infoView, setView;
  FeedAdapter feedAdapter;
  ArrayList<JsonElement> feedItems = new ArrayList<JsonElement>();
  /**
   * Id of the profile being shown, 0 when the intent carries no "uid". It is compared as a string
   * with the signed-in user's uid to decide whether the page is the user's own.
   */
  Long userId;
  /**
   * 0 means not followed, 1 means followed. bindProfile sets it and toggleFollow reads it to pick
   * which endpoint to call.
   */
  int followStatus;
  PullImageReListView listView;
  User currentUser;
  TextView confirmView;
  TextView titleView;
  /**
   * Last feed page requested; loadFeeds resets it to 0 on refresh and increments it before each
   * request, so the first request asks for page 1.
   */
  int pageIndex = 0;
  Url feedUrl;
  Request feedRequest;
  ImageLoader imageLoader;
  /**
   * Shared request code for both FeedPublish and ProfileModify, so onActivityResult handles their
   * results the same way.
   */
  protected static final int REQUEST_MODIFY = 41;
  /**
   * Request code for ChangeCompany; a RESULT_OK reply closes this screen.
   */
  protected static final int REQUEST_CHANGE = 1;
  /**
   * Tab mode flags; each tab handler sets one to true and the other two to false, and onRefresh
   * only acts when exactly the feed or info flag is set.
   */
  boolean isFeedMode = true;
  boolean isInfoMode = false;
  boolean isSetMode = false;
  int selectedTab = -1;
  /**
   * Underline indicators, each tab having one in the header bar and one in the floating bar.
   */
  ImageView dynamicLine, informationLine, setLine, dynamicLineSuspend, informationLineSuspend, setLineSuspend;
  private LinearLayout contentLayout;
  View topView, logOutView;
  LinearLayout layoutHolder;
  LinearLayout switchLayout;
  LinearLayout switchLayoutSuspend;
  LinearLayout informationContainer;
  TextView dynamicTab, informationTab, setTab, dynamicTabSuspend, informationTabSuspend, setTabSuspend;
  TextView nameView, departmentView, positionView;
  ImageView callIcon, messageIcon, personIcon;
  /**
   * Clickable holders for the header tab bar; setHolder is hidden in both branches of
   * createHeaderView.
   */
  LinearLayout dynamicHolder, informationHolder, setHolder;  //信息展示栏中的动态、个人信息和设置
  /**
   * Rows of the settings menu, looked up in initSetMenu when setView is first inflated.
   */
  View favoriteView, gestureLockView, changeLanguageView, clearCacheView, changeAccountView, aboutView;
  /**
   * Bottom sheet reused for the phone-number picker; items are cleared before each use.
   */
  BottomDialogNew bottomDialog;
  public SharedPreferences prefs;
  String hintTitle;
  String clearCacheMessage;
  String confirmText;
  String cancelText;
  /**
   * Dialog strings and listener for the clear-cache confirmation, rebuilt on each click of that
   * row.
   */
  View.OnClickListener clearCacheListener;

  @Override
  protected void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );
    setContentView( R.layout.person_home_layout_fmcg );

    // The floating tab bar is hidden here, so the title stays hidden when the screen first opens.
    selectedTab = -1;

    userId = getIntent().getLongExtra( "uid", 0 );

    bottomDialog = (BottomDialogNew) findViewById( R.id.bottom_dialog_new );

    header = findViewById( R.id.header );
    header.setBackgroundColor( Color.TRANSPARENT );

    confirmView = (TextView) header.findViewById( R.id.confirm );
    confirmView.setVisibility( View.GONE );

    currentUser = UserPrefs.loadUser();

    // Own profile: the confirm button is shown as the edit action from the start; for other users
    // it stays hidden until bindProfile sets the follow label.
    if ( currentUser.getUid().equals( userId.toString() ) ) {
      confirmView.setText( LabelUtils.getLabelFromApp( R.string.person_editor_title ) );

      confirmView.setVisibility( View.VISIBLE );
    }

    titleView = (TextView) header.findViewById( R.id.title );
    titleView.setText( LabelUtils.getLabelFromApp( R.string.profile_title ) );
    titleView.setVisibility( View.GONE );

    if ( switchLayoutSuspend != null && switchLayoutSuspend.getVisibility() == View.VISIBLE ) {
      titleView.setVisibility( View.VISIBLE );
    }
    else
    {
      titleView.setVisibility( View.GONE );
    }

    header.findViewById( R.id.back ).setVisibility( View.VISIBLE );
    header.findViewById( R.id.back ).setOnClickListener( new CloseClickListener( this ) );

    imageLoader = new ImageLoader();
    imageLoader.setTask( new UriImageLoader() );
    // The floating tab bar views must be looked up before createHeaderView runs, because that
    // method sets their text colors.
    switchLayoutSuspend = (LinearLayout) findViewById( R.id.layout_switch_suspend );
    switchLayoutSuspend.setVisibility( View.GONE );
    dynamicTabSuspend = (TextView) switchLayoutSuspend.findViewById( R.id.fmcg_person_dynamic );
    informationTabSuspend = (TextView) switchLayoutSuspend.findViewById( R.id.fmcg_person_information );
    setTabSuspend = (TextView) switchLayoutSuspend.findViewById( R.id.fmcg_person_set );
    dynamicLineSuspend = (ImageView) switchLayoutSuspend.findViewById( R.id.person_dynamic_bottom_line );
    informationLineSuspend = (ImageView) switchLayoutSuspend.findViewById( R.id.fmcg_person_information_bottom_line );
    setLineSuspend = (ImageView) switchLayoutSuspend.findViewById( R.id.fmcg_person_set_bottom_line );

    //默认进来是显示最新动态
    dynamicLineSuspend.setVisibility( View.VISIBLE );
    informationLineSuspend.setVisibility( View.GONE );
    setLineSuspend.setVisibility( View.GONE );

    // Both tab bars route their clicks to onClick, where the header and floating IDs share one
    // case per tab.
    findViewById( R.id.fmcg_person_dynamic_holder_suspend ).setOnClickListener( this );
    findViewById( R.id.fmcg_person_information_holder_suspend ).setOnClickListener( this );
    findViewById( R.id.fmcg_person_set_holder_suspend ).setOnClickListener( this );

    isFeedMode = true;

    // Inflated up front so bindProfileInfo can fill it before the info tab is first opened.
    infoView = (LinearLayout) View.inflate( this, R.layout.profile_item_info, null );

    // The adapter is handed the same feedItems list that the tab handlers clear and the feed
    // callback fills.
    feedAdapter = new FmcgProfileAdapter( this, this, R.layout.profile_homepage_feed, feedItems, null );

    listView = (PullImageReListView) findViewById( R.id.list );
    listView.setHeaderBackgroundColor( Color.parseColor( "#FFEFEFF4" ) );
    // createHeaderView assigns nameView, positionView, the tab views and informationContainer, so
    // it must run before any line below that uses them.
    listView.addHeaderView( createHeaderView() );
    listView.setOnRefreshListener( this );
    listView.setAdapter( feedAdapter );

    // Shows the signed-in user's name until the profile load replaces it with the shown user's
    // name.
    nameView.setText( currentUser.getName() );
    positionView.setText( "" );

    feedAdapter.setFooterClickListener( new FeedFooterClickListener( this ) );
    listView.setOnListScrollListener( new FeedScrollListener( this ) );

    // Starts page 1 of the feed and the profile request together; each completes independently
    // through its own callback.
    loadFeeds( true );
    loadProfile();
  }

  /**
   * Dispatches clicks for the header buttons, both tab bars, the contact icons and the settings
   * rows; the super call runs first so the base activity sees every click.
   */
  @Override
  public void onClick( final View v ) throws NullPointerException {
    NBSEventTrace.onClickEvent( v );
    super.onClick( v );
    switch ( v.getId() ) {
      case R.id.confirm:
        // Own page in feed mode opens the publish screen with the "typeface" extra set to 1. Own
        // page in another mode opens the editor once a profile is loaded. Any other case toggles
        // following.
        if ( isFeedMode && currentUser.getUid().equals( userId.toString() ) ){
          Intent intent = new Intent( this, FeedPublish.class );
          intent.putExtra( "typeface", 1 );
          startActivityForResult( intent, REQUEST_MODIFY );
        }
        else if ( currentUser.getUid().equals( userId.toString() ) && profile != null) {
          Intent intent = new Intent( this, ProfileModify.class );
          intent.putExtra( "profile", profile );
          startActivityForResult( intent, REQUEST_MODIFY );
        }
        else
          toggleFollow();
        break;

      /*顶部TabLayout头按钮事件集合*/
      //---------------------------------------------最新动态--------------------------------------------------------//
      case R.id.fmcg_person_dynamic_holder_suspend:
      // Feed tab: empties the tab content area, reloads page 1 of the feed, and moves the
      // highlight (blue text and visible underline) to the feed tab in both bars.
      case R.id.fmcg_person_dynamic_holder:

        informationContainer.removeAllViews();
        isFeedMode = true;
        isSetMode = false;
        isInfoMode = false;
        if ( currentUser.getUid().equals( userId.toString() ) ){
          confirmView.setText( LabelUtils.getLabelFromApp( R.string.person_editor_title ) );
        }

        loadFeeds( true );

        setTab.setTextColor( Color.parseColor( "#666666" ) );
        setTabSuspend.setTextColor( Color.parseColor( "#666666" ) );

        dynamicLine.setVisibility( View.VISIBLE );
        dynamicLineSuspend.setVisibility( View.VISIBLE );
        dynamicTab.setTextColor( Color.parseColor( "#FF2898E0" ) );
        dynamicTabSuspend.setTextColor( Color.parseColor( "#FF2898E0" ) );

        informationLine.setVisibility( View.GONE );
        informationLineSuspend.setVisibility( View.GONE );
        informationTab.setTextColor( Color.parseColor( "#666666" ) );
        informationTabSuspend.setTextColor( Color.parseColor( "#666666" ) );

        setLine.setVisibility( View.GONE );
        setLineSuspend.setVisibility( View.GONE );

        break;

      //---------------------------------------------个人信息------------------------------------------------------//
      case R.id.fmcg_person_information_holder_suspend:
      // Info tab: drops the feed rows and puts the adapter in state 2. It inserts the
      // already-bound info view, or requests the profile first when none is loaded yet.
      case R.id.fmcg_person_information_holder:

        if ( infoView == null )
          infoView = (LinearLayout) View.inflate( this, R.layout.profile_item_info, null );

        isFeedMode = false;
        isSetMode = false;
        isInfoMode = true;

        feedItems.clear();
        feedAdapter.setState( 2 );

        // Only the owner gets the edit label here; for other users the label set by bindProfile is
        // kept.
        if ( currentUser.getUid().equals( userId.toString() ) ){
          confirmView.setText( LabelUtils.getLabelFromApp( R.string.edit ) );
          confirmView.setVisibility( View.VISIBLE );
        }

        if ( profile == null ){
          loadProfile();
        }
        else
        {
          informationContainer.removeAllViews();
          informationContainer.addView( infoView );
        }

        setTab.setTextColor( Color.parseColor( "#666666" ) );
        setTabSuspend.setTextColor( Color.parseColor( "#666666" ) );

        dynamicLine.setVisibility( View.GONE );
        dynamicLineSuspend.setVisibility( View.GONE );
        dynamicTab.setTextColor( Color.parseColor( "#666666" ) );
        dynamicTabSuspend.setTextColor( Color.parseColor( "#666666" ) );

        informationLine.setVisibility( View.VISIBLE );
        informationLineSuspend.setVisibility( View.VISIBLE );
        informationTab.setTextColor( Color.parseColor( "#FF2898E0" ) );
        informationTabSuspend.setTextColor( Color.parseColor( "#FF2898E0" ) );

        setLine.setVisibility( View.GONE );
        setLineSuspend.setVisibility( View.GONE );
        break;

      //--------------------------------------------- 设置 ----------------------------------------------//
      case R.id.fmcg_person_set_holder_suspend:
      // Settings tab: drops the feed rows, inflates and wires the settings menu only once, then
      // shows it in the tab content area.
      case R.id.fmcg_person_set_holder:

        feedItems.clear();
        feedAdapter.setState( 2 );

        isSetMode = true;
        isFeedMode = false;
        isInfoMode = false;

        if ( setView == null )
        {
          setView = (LinearLayout) View.inflate( this, R.layout.profile_person_set_layout, null );
          initSetMenu();
        }

        informationContainer.removeAllViews();
        informationContainer.addView( setView );

        setTab.setTextColor( Color.parseColor( "#FF2898E0" ) );
        setTabSuspend.setTextColor( Color.parseColor( "#FF2898E0" ) );

        dynamicLine.setVisibility( View.GONE );
        dynamicLineSuspend.setVisibility( View.GONE );
        dynamicTab.setTextColor( Color.parseColor( "#666666" ) );
        dynamicTabSuspend.setTextColor( Color.parseColor( "#666666" ) );

        informationLine.setVisibility( View.GONE );
        informationLineSuspend.setVisibility( View.GONE );
        informationTab.setTextColor( Color.parseColor( "#666666" ) );
        informationTabSuspend.setTextColor( Color.parseColor( "#666666" ) );

        setLine.setVisibility( View.VISIBLE );
        setLineSuspend.setVisibility( View.VISIBLE );
        break;


      //--------------------------------------------setMenu---------------------------------------------------//
      case R.id.favorite:
        AnalyticsEvents.trackEvent( this, "event_mine_my_favorite" );
        Intent intent = new Intent();
        intent.setClass( this, ProfileFeed.class );
        Url url = new Url( "/mobile/feed/favorites.action" );
        intent.putExtra( "feed_url", url );

        intent.putExtra( "title", LabelUtils.getTemplateString( FmcgProfileHome.this, R.string.my_favorite ) );
        startActivity( intent );
        break;

      case R.id.person_call_icon:
        // Counts the available numbers, 0 to 2; with both a desk and a mobile number the sheet is
        // configured for 2 items, desk number first.
        int number = 0;

        if ( !TextUtils.isEmpty( profile.getTel() ))
          number += 1;

        if ( !TextUtils.isEmpty( profile.getMobile() ))
          number += 1;

        // The listeners are reset before the count check, so the sheet is shown even when no
        // number was added.
        bottomDialog.clearItems();
        bottomDialog.setItemClickListener( new DialItemClickListener( FmcgProfileHome.this ) );

        bottomDialog.setDismissListener( new CallDialogDismissListener( FmcgProfileHome.this ) );

        if ( number > 0 && (bottomDialog != null) ) {
          bottomDialog.configure( false, "", 0, number );

          if ( !TextUtils.isEmpty( profile.getTel() )) {
            bottomDialog.addItem( profile.getTel(), profile.getTel() );
          }

          if ( !TextUtils.isEmpty( profile.getMobile() )) {
            bottomDialog.addItem( profile.getMobile(), profile.getMobile() );
          }
        }

        bottomDialog.setVisibility( View.VISIBLE );
        break;

      case R.id.person_message_icon:
        startChat();
        break;

      //关于--清除缓存--手势--语言--切换用户--退出
      case R.id.about:
        // The localized about text contains the placeholder "version_name", which is replaced by
        // the installed version name, or by an empty string when that is unavailable.
        String version = SystemInfo.getVersionNameOrEmpty( this );
        String tips = LabelUtils.getLabelFromApp( R.string.about_message ).replace( "version_name", version );
        UiHelper.showAlertDialog( this, LabelUtils.getLabelFromApp( R.string.about_us ), tips, LabelUtils.getLabelFromApp( R.string.confirm ), null );
        break;

      case R.id.clear_cache:
        // Strings are kept in fields so the dialog and ClearCacheClickListener can share them; the
        // clearing itself happens in that listener on confirm.
        hintTitle = LabelUtils.getLabelFromApp( R.string.dialog_hint );
        clearCacheMessage = LabelUtils.getLabelFromApp( R.string.clear_cache_confirm );
        confirmText = LabelUtils.getLabelFromApp( R.string.confirm );
        cancelText = LabelUtils.getLabelFromApp( R.string.cancel );
        clearCacheListener = new ClearCacheClickListener(this);
        UiHelper.showTwoButtonDialog(this, hintTitle, clearCacheMessage, confirmText, cancelText, clearCacheListener);
        break;

      case R.id.gesture_lock:
        Intent gesture_intent = new Intent(this, GestureSwitchActivity.class);
        startActivity(gesture_intent);
        break;

      case R.id.change_language:
        Intent language_intent = new Intent(this, Language.class);
        startActivity(language_intent);
        break;

      case R.id.change_account:
        // Rebuilds the saved-company list from the "PERSONAL" preferences. Each value is parsed as
        // the tenant id; a key such as "abc,Sales" gives token "abc" and name "Sales". Keys
        // without exactly one comma leave the token and name unset, and a non-numeric value makes
        // Long.valueOf throw NumberFormatException.
        JsonTenant tenant;
        ArrayList<JsonTenant> tenants = new ArrayList<JsonTenant>();
        prefs = this.getSharedPreferences( "PERSONAL", Context.MODE_PRIVATE );
        Map<String, ?> map = prefs.getAll();
        Set<String> keySet = map.keySet();
        for ( Iterator<String> iterator = keySet.iterator(); iterator.hasNext(); ) {
          tenant = new JsonTenant();
          String key = iterator.next();
          String id = String.valueOf( map.get( key ) );
          tenant.id = Long.valueOf( id );
          String[] split = key.split(",");
          if ( split.length == 2 ) {
            tenant.token = split[0];
            tenant.name = split[1];
          }
          tenants.add( tenant );
        }
        Intent intent1 = new Intent( FmcgProfileHome.this,  ChangeCompany.class );
        intent1.putExtra( "tenants", tenants );
        startActivityForResult( intent1, REQUEST_CHANGE );
        break;

      // Asks for confirmation first; the logout itself runs from LogoutClickListener.
      case R.id.log_out:
        String titleText = LabelUtils.getLabelFromApp( R.string.dialog_hint );
        String messageText = LabelUtils.getLabelFromApp( R.string.quit_confirm );
        String confirmText = LabelUtils.getLabelFromApp( R.string.confirm );
        cancelText = LabelUtils.getLabelFromApp( R.string.cancel );
        LogoutClickListener exitListener = new LogoutClickListener( FmcgProfileHome.this );
        UiHelper.showTwoButtonDialog( FmcgProfileHome.this, titleText, messageText, confirmText, cancelText, exitListener );
        break;
    }
  }

  /**
   * Ends the session from any activity; a null activity makes it do nothing. It clears the cache
   * database, the count snapshot, stored counts and the saved user, closes the given Menu if any,
   * stops the socket task and service, and cancels all notifications. Then it opens LoginHome and
   * finishes the calling activity with RESULT_OK.
   */
  public static void logout(final Activity activity, Menu menu) {
    if ( activity != null) {
      CacheDbHelper2 cacheDbHelper = new CacheDbHelper2( activity );
      cacheDbHelper.clearAll();
      AppPreferences.resetCountSnapshot();

      MessageCountStore.saveAndClearCounts();
      UserPrefs.clearUser();

      if ( menu != null )
        menu.finish();

      if ( StartSocketService.getInstance() != null )
        StartSocketService.getInstance().stopSocketTask();

      activity.stopService(new Intent( activity.getApplicationContext(), StartSocketService.class ) );
      NotificationManager nm = ( (NotificationManager) activity.getSystemService( Activity.NOTIFICATION_SERVICE ) );
      nm.cancelAll();
      activity.setResult( RESULT_OK );
      Intent intent = new Intent( activity, LoginHome.class );
      activity.startActivity( intent );
      activity.finish();
    }
  }


  @Override
  public void onActivityResult( int requestCode, int resultCode, Intent data ) {
    super.onActivityResult( requestCode, resultCode, data );
    switch ( requestCode ) {
      case REQUEST_CHANGE:
        if ( resultCode == RESULT_OK ) {
          this.finish();
        }
        break;

      case REQUEST_MODIFY:
        // Any non-null result from publish or edit shows the saved toast and rebinds both the info
        // panel and the header from the "profile" extra, replacing the loaded profile.
        if ( data != null ) {
          LabelUtils.makeLabelToast( FmcgProfileHome.this, LabelUtils.getLabelFromApp( R.string.profile_save_succ ), Toast.LENGTH_SHORT ).show();

          profile = (JsonProfile) data.getParcelableExtra( "profile" );
          bindProfileInfo();

          bindProfile();
        }
        break;

      default:
        break;
    }
  }

  /**
   * Wires the settings rows. Each row reuses one item layout with a text_name label and optional
   * divider lines, whose visibility is set per row to form the grouped list.
   */
  private void initSetMenu()
  {
    favoriteView = setView.findViewById( R.id.favorite );
    TextView favoriteViewText = (TextView) favoriteView.findViewById( R.id.text_name );
    favoriteViewText.setText( LabelUtils.getLabelFromApp( R.string.my_favorate ) );
    favoriteView.setOnClickListener( this );

    gestureLockView = setView.findViewById( R.id.gesture_lock );
    TextView gestureLockViewText = (TextView) gestureLockView.findViewById( R.id.text_name );
    gestureLockViewText.setText( LabelUtils.getTemplateString( this, R.string.gesture_lock ) );
    gestureLockView.findViewById( R.id.bottom_line ).setVisibility( View.VISIBLE );
    gestureLockView.setOnClickListener( this );

    changeLanguageView = setView.findViewById( R.id.change_language );
    TextView changeLanguageViewText = (TextView) changeLanguageView.findViewById( R.id.text_name );
    changeLanguageViewText.setText( LabelUtils.getTemplateString( this, R.string.language ) );
    changeLanguageView.setOnClickListener( this );
    changeLanguageView.findViewById( R.id.top_line_long ).setVisibility( View.GONE );
    changeLanguageView.findViewById( R.id.bottom_line ).setVisibility( View.VISIBLE );
    changeLanguageView.findViewById( R.id.bottom_line_long ).setVisibility( View.GONE );

    clearCacheView = setView.findViewById( R.id.clear_cache );
    TextView clearCacheViewText = (TextView) clearCacheView.findViewById( R.id.text_name );
    clearCacheViewText.setText( LabelUtils.getTemplateString( this, R.string.clear_cache ) );
    clearCacheView.findViewById( R.id.bottom_line ).setVisibility( View.GONE );
    clearCacheView.setOnClickListener( this );

    changeAccountView = setView.findViewById( R.id.change_account );
    // The company-switch row is shown only when "PERSONAL" holds at least one entry; otherwise its
    // whole layout is hidden and no click listener is attached.
    prefs = this.getSharedPreferences( "PERSONAL", Context.MODE_PRIVATE );
    Map<String, ?> map = prefs.getAll();
    Set<String> keySet = map.keySet();

    if ( !keySet.iterator().hasNext() )
    {
      setView.findViewById( R.id.change_account_layout ).setVisibility( View.GONE );
    }
    else
    {
      TextView changeAccountViewText = (TextView) changeAccountView.findViewById( R.id.text_name );
      changeAccountViewText.setText( LabelUtils.getTemplateString( this, R.string.change_account ) );
      changeAccountView.findViewById( R.id.bottom_line ).setVisibility( View.VISIBLE );
      changeAccountView.findViewById( R.id.bottom_line_long ).setVisibility( View.GONE );
      changeAccountView.findViewById( R.id.top_line_long ).setVisibility( View.GONE );
      changeAccountView.setOnClickListener( this );
    }


    aboutView = setView.findViewById( R.id.about );
    TextView aboutViewText = (TextView) aboutView.findViewById( R.id.text_name );
    aboutViewText.setText( LabelUtils.getTemplateString( this, R.string.about ) );
    aboutView.findViewById( R.id.top_line_long ).setVisibility( View.GONE );
    aboutView.setOnClickListener( this );

    // The logout row hides the arrow and the normal label and shows a separate red label framed by
    // both long dividers.
    logOutView = setView.findViewById( R.id.log_out );
    ImageView arrowView = (ImageView) logOutView.findViewById( R.id.arrow );
    arrowView.setVisibility(View.GONE);
    TextView exitView = (TextView) logOutView.findViewById( R.id.text_name );
    exitView.setVisibility( View.GONE );
    TextView exitViewText = (TextView) logOutView.findViewById( R.id.text_logout );
    exitViewText.setVisibility(View.VISIBLE);
    exitViewText.setText( LabelUtils.getTemplateString( this, R.string.log_out ) );
    exitViewText.setTextColor( Color.parseColor( "#f84040" ) );
    logOutView.findViewById( R.id.top_line_long ).setVisibility( View.VISIBLE );
    logOutView.findViewById( R.id.bottom_line_long ).setVisibility( View.VISIBLE );
    logOutView.setOnClickListener( this );
  }

  @Override
  public void onRefresh() {
    if ( isInfoMode && !isFeedMode && !isSetMode )
    {
      loadProfile();
    }
    else if ( isFeedMode && !isInfoMode && !isSetMode )
    {
      loadFeeds(true);
    }
  }

  /**
   * Requests the shown user's profile by uid with the signed-in credential; ProfileLoadCallback
   * receives the parsed JsonProfile.
   */
  final void loadProfile() {
    Url profileUrl = new Url( "/mobile/profile/show.action" );
    profileUrl.putLong( "uid", userId );
    ResponseHandler<JsonProfile> profileHandler = new ResponseHandler<JsonProfile>( JsonProfile.class );
    Request profileRequest = new Request( profileUrl, profileHandler, currentUser.getCredential(), 4 );
    startAsync( -1, new IpcResultTask( profileRequest ), new ProfileLoadCallback( FmcgProfileHome.this, FmcgProfileHome.this ) );
  }

  /**
   * Copies the loaded profile into the header. The avatar request is stored as the view's tag
   * before cancelLoad and submitLoad, which receive only the view. The confirm button's click
   * listener is attached here, so it stays inactive until a profile has been bound.
   */
  final void bindProfile() {
    if ( !TextUtils.isEmpty( profile.getIcon() ) ) {
      ImageRequest feedsIcon = new ImageRequest( 0, profile.getIcon(), currentUser.getCredential() );
      personIcon.setTag( feedsIcon );
      imageLoader.cancelLoad( personIcon );
      imageLoader.submitLoad( personIcon );
    }
    nameView.setText( profile.getName() );
    departmentView.setText( profile.getDepartName() );
    positionView.setText( profile.getPostName() );
    confirmView.setOnClickListener( this );

    // The call icon is enabled and given a listener only when a desk or mobile number exists.
    if ( TextUtils.isEmpty( profile.getMobile() ) && TextUtils.isEmpty( profile.getTel() ) ) {
      callIcon.setEnabled( false );
    }
    else {
      callIcon.setEnabled( true );
      callIcon.setOnClickListener( this );
    }

    if ( !currentUser.getUid().equals( userId.toString() ) ) {
      // A follow status of 0 shows the follow label; any other value, for example 2, shows the
      // followed label and stores 1.
      if ( profile.getFollowStatus() == 0 ) {
        confirmView.setText( LabelUtils.getTemplateString( FmcgProfileHome.this, R.string.profile_add_follow ) );
        followStatus = 0;
      }
      else {
        confirmView.setText( LabelUtils.getTemplateString( FmcgProfileHome.this, R.string.profile_had_follow ) );
        followStatus = 1;
      }

      confirmView.setVisibility( View.VISIBLE );
    }
  }

  /**
   * Fills the info view with contact fields. The desk phone gains its extension as "tel - ext",
   * for example "5550100 - 12", only when an extension exists.
   */
  final void bindProfileInfo() {  //刷新个人信息栏

    ( (TextView) infoView.findViewById( R.id.info_value_mail ) ).setText(profile.getEmail() );
    TextView tv = ( (TextView) infoView.findViewById( R.id.info_value_tel ) );
    if ( !TextUtils.isEmpty( profile.getExTel() ) )
      tv.setText( profile.getTel() + " - " + profile.getExTel() );
    else
      tv.setText( profile.getTel() );
    ( (TextView) infoView.findViewById( R.id.info_value_mobile ) ).setText( profile.getMobile() );
    ( (TextView) infoView.findViewById( R.id.info_value_selfintro ) ).setText( profile.getSelfIntro() );
    ( (TextView) infoView.findViewById( R.id.info_value_expertise ) ).setText( profile.getExpertise() );

    // For another user's page, each non-empty email, desk phone or mobile gets a visible arrow and
    // a click handler; on the user's own page all three arrows are hidden.
    if ( !currentUser.getUid().equals( userId.toString() ) ) {
      if ( !TextUtils.isEmpty( profile.getEmail() ) ) {
        infoView.findViewById( R.id.email_arrow ).setVisibility( View.VISIBLE );
        infoView.findViewById( R.id.email_holder ).setOnClickListener( new EmailClickListener( FmcgProfileHome.this ) );
      }

      if ( !TextUtils.isEmpty( profile.getTel() ) ) {
        infoView.findViewById( R.id.tel_arrow ).setVisibility( View.VISIBLE );
        infoView.findViewById( R.id.tel_holder ).setOnClickListener( new DialTelClickListener( FmcgProfileHome.this ) );
      }

      if ( !TextUtils.isEmpty( profile.getMobile() ) ) {
        infoView.findViewById( R.id.phone_arrow ).setVisibility( View.VISIBLE );
        infoView.findViewById( R.id.phone_holder ).setOnClickListener( new DialMobileClickListener( FmcgProfileHome.this ) );
      }
    }
    else {
      infoView.findViewById( R.id.tel_arrow ).setVisibility( View.GONE );
      infoView.findViewById( R.id.email_arrow ).setVisibility( View.GONE );
      infoView.findViewById( R.id.phone_arrow ).setVisibility( View.GONE );
    }
  }

  /**
   * Requests one page of 10 feed items for userId. A refresh resets the counter so page 1 is sent;
   * otherwise the next page after the last one is sent, for example 3 after 2. The adapter enters
   * state 1 only when no pull-to-refresh is in progress.
   */
  public void loadFeeds( boolean isRefresh ) {
    if ( !listView.isRefreshing() )
      feedAdapter.setState( 1 );

    if ( isRefresh ) {
      pageIndex = 0;
    }

    feedUrl = new Url( "/mobile/feed/profile.action" );
    feedUrl.putLong( "objectId", userId );
    feedUrl.putString( "size", "10" );

    pageIndex += 1;
    feedUrl.putInt( "page", pageIndex );

    ResponseHandler<JsonFeeds> profileHandler = new ResponseHandler<JsonFeeds>( JsonFeeds.class );
    // The credential is reloaded from UserPrefs at request time rather than taken from
    // currentUser.
    feedRequest = new Request( feedUrl, profileHandler, UserPrefs.loadUser().getCredential(), 4 );
    startAsync( -1, new IpcResultTask( feedRequest ), new FeedLoadCallback( FmcgProfileHome.this, FmcgProfileHome.this ) );
  }

  /**
   * Inflates the profile header and stores its views in fields for later binding. It sets the feed
   * tab as highlighted in both tab bars, so the floating bar views must already exist. Own pages
   * hide the call and message icons and show the floating settings tab.
   */
  protected View createHeaderView() {
    topView = View.inflate( this, R.layout.layout_person_fmcg_top_view, null );
    callIcon = (ImageView) topView.findViewById( R.id.person_call_icon );
    personIcon = (ImageView) topView.findViewById( R.id.person_icon );
    messageIcon = (ImageView) topView.findViewById( R.id.person_message_icon );
    callIcon.setImageResource( R.drawable.fmcg_person_cell_btn );
    messageIcon.setImageResource( R.drawable.fmcg_person_message_btn );
    messageIcon.setOnClickListener( this );

    nameView = (TextView) topView.findViewById( R.id.person_name );
    departmentView = (TextView) topView.findViewById( R.id.person_department );
    positionView = (TextView) topView.findViewById( R.id.person_position );

    dynamicHolder = (LinearLayout) topView.findViewById( R.id.fmcg_person_dynamic_holder );
    informationHolder = (LinearLayout) topView.findViewById( R.id.fmcg_person_information_holder );
    setHolder = (LinearLayout) topView.findViewById( R.id.fmcg_person_set_holder );
    dynamicTab = (TextView) topView.findViewById( R.id.fmcg_person_dynamic );
    informationTab = (TextView) topView.findViewById( R.id.fmcg_person_information );
    setTab = (TextView) topView.findViewById( R.id.fmcg_person_set );
    dynamicLine = (ImageView) topView.findViewById( R.id.person_dynamic_bottom_line );
    informationLine = (ImageView) topView.findViewById( R.id.fmcg_person_information_bottom_line );
    setLine = (ImageView) topView.findViewById( R.id.fmcg_person_set_bottom_line );

    //默认进来是显示最新动态
    dynamicLine.setVisibility( View.VISIBLE );
    informationLine.setVisibility(View.GONE);
    setLine.setVisibility( View.GONE );

    //默认进来是显示最新动态
    setTab.setTextColor( Color.parseColor( "#666666" ) );
    setTabSuspend.setTextColor( Color.parseColor( "#666666" ) );
    dynamicTab.setTextColor( Color.parseColor( "#FF2898E0" ) );
    dynamicTabSuspend.setTextColor( Color.parseColor( "#FF2898E0" ) );
    informationTab.setTextColor( Color.parseColor( "#666666" ) );
    informationTabSuspend.setTextColor( Color.parseColor( "#666666" ) );

    dynamicHolder.setOnClickListener( this );
    informationHolder.setOnClickListener( this );
    setHolder.setOnClickListener( this );

    informationContainer = (LinearLayout) topView.findViewById( R.id.information_holder );

    switchLayout = (LinearLayout) topView.findViewById( R.id.layout_switch );
    layoutHolder = (LinearLayout) topView.findViewById( R.id.layout_holder );

    if ( currentUser.getUid().equals( userId.toString() ) ) {
      callIcon.setVisibility(View.GONE);
      messageIcon.setVisibility(View.GONE);
      findViewById( R.id.fmcg_person_set_holder_suspend ).setVisibility( View.VISIBLE );
      setHolder.setVisibility( View.GONE );
    }
    else {
      callIcon.setVisibility(View.VISIBLE);
      messageIcon.setVisibility(View.VISIBLE);
      findViewById( R.id.fmcg_person_set_holder_suspend ).setVisibility( View.GONE );
      setHolder.setVisibility( View.GONE );
    }

    return topView;
  }

  /**
   * Runs StartChatRunnable on a new background thread so it stays off the UI thread.
   */
  private void startChat() {
    new Thread( new StartChatRunnable( FmcgProfileHome.this ) ).start();
  }

  /**
   * 添加关注和取消关注
   */
  private void toggleFollow() {
    // followStatus is only ever 0 or 1 in this class, so this branch always runs: 0 posts to
    // add-follow and anything else to del-follow.
    if ( followStatus >= 0 ) {
      Url followUrl = null;
      if ( followStatus == 0 ) {
        followUrl = new Url( "/mobile/relation/add-follow.action" );
      }
      else
        followUrl = new Url( "/mobile/relation/del-follow.action" );

      Request followRequest = new Request( followUrl, new ResponseHandler( JsonActionResult.class ), UserPrefs.loadUser().getCredential(),
          1 );
      // The target user id is sent as the multipart field "fid"; if the string body cannot be
      // encoded, the error is logged and the request is still started.
      followRequest.multipartEntity = new MultipartEntity();
      try {
        followRequest.multipartEntity.addPart( "fid", StringBodyFactory.createStringBody( userId.toString() ) );
      }
      catch ( UnsupportedEncodingException e ) {
        DebugLog.logError( this.getClass().getSimpleName(), e.toString() );
      }

      // Unlike the load requests, this passes the "dealing" string resource as startAsync's first
      // argument; FollowToggleCallback handles the reply.
      startAsync( R.string.dealing, new IpcResultTask( followRequest ), new FollowToggleCallback( FmcgProfileHome.this, FmcgProfileHome.this ) );
    }
  }

  //清除当前用户在20002下的缓存
  final void clearTenantCacheOne() {
    // For the current uid, clears three preference files named prefix + uid + suffix, for example
    // uid "42" gives "2000242users", "2000242user" and "2000242department".
    SharedPreferences shared1 = this.getSharedPreferences( "20002" + UserPrefs.loadUser().getUid() + "users",
        Context.MODE_PRIVATE );
    SharedPreferences shared2 = this.getSharedPreferences( "20002" + UserPrefs.loadUser().getUid() + "user",
        Context.MODE_PRIVATE );
    SharedPreferences shared3 = this.getSharedPreferences( "20002" + UserPrefs.loadUser().getUid() + "department",
        Context.MODE_PRIVATE );

    shared1.edit().clear().commit();
    shared2.edit().clear().commit();
    shared3.edit().clear().commit();

    // Then removes eight keys of the form prefix + "_" + uid + suffix from the user's preferences,
    // for example "20002_42start_time". Each commit writes synchronously before the next edit.
    AppContext.loadUser().getPreferences().edit().remove( "20002_" + UserPrefs.loadUser().getUid() + "nameUser" ).commit();
    AppContext.loadUser().getPreferences().edit().remove( "20002_" + UserPrefs.loadUser().getUid() + "value" ).commit();
    AppContext.loadUser().getPreferences().edit().remove( "20002_" + UserPrefs.loadUser().getUid() + "start_time" ).commit();
    AppContext.loadUser().getPreferences().edit().remove( "20002_" + UserPrefs.loadUser().getUid() + "end_time" ).commit();
    AppContext.loadUser().getPreferences().edit().remove( "20002_" + UserPrefs.loadUser().getUid() + "entityTypeIds" ).commit();
    AppContext.loadUser().getPreferences().edit().remove( "20002_" + UserPrefs.loadUser().getUid() + "entityTypeIdsname" ).commit();
    AppContext.loadUser().getPreferences().edit().remove( "20002_" + UserPrefs.loadUser().getUid() + "nametiem" ).commit();
    AppContext.loadUser().getPreferences().edit().remove( "20002_" + UserPrefs.loadUser().getUid() + "hasSubUser" ).commit();
  }

  //清除当前用户在20003下的缓存
  final void clearTenantCacheTwo() {
    // Same clearing as clearTenantCacheOne with the "20003" prefix on the three file names.
    SharedPreferences shared1 = this.getSharedPreferences( "20003" + UserPrefs.loadUser().getUid() + "users",
        Context.MODE_PRIVATE );
    SharedPreferences shared2 = this.getSharedPreferences( "20003" + UserPrefs.loadUser().getUid() + "user",
        Context.MODE_PRIVATE );
    SharedPreferences shared3 = this.getSharedPreferences( "20003" + UserPrefs.loadUser().getUid() + "department",
        Context.MODE_PRIVATE );

    shared1.edit().clear().commit();
    shared2.edit().clear().commit();
    shared3.edit().clear().commit();

    // Removes the same eight per-user keys under the "20003_" prefix.
    AppContext.loadUser().getPreferences().edit().remove( "20003_" + UserPrefs.loadUser().getUid() + "nameUser" ).commit();
    AppContext.loadUser().getPreferences().edit().remove( "20003_" + UserPrefs.loadUser().getUid() + "value" ).commit();
    AppContext.loadUser().getPreferences().edit().remove( "20003_" + UserPrefs.loadUser().getUid() + "start_time" ).commit();
    AppContext.loadUser().getPreferences().edit().remove( "20003_" + UserPrefs.loadUser().getUid() + "end_time" ).commit();
    AppContext.loadUser().getPreferences().edit().remove( "20003_" + UserPrefs.loadUser().getUid() + "entityTypeIds" ).commit();
    AppContext.loadUser().getPreferences().edit().remove( "20003_" + UserPrefs.loadUser().getUid() + "entityTypeIdsname" ).commit();
    AppContext.loadUser().getPreferences().edit().remove( "20003_" + UserPrefs.loadUser().getUid() + "nametiem" ).commit();
    AppContext.loadUser().getPreferences().edit().remove( "20003_" + UserPrefs.loadUser().getUid() + "hasSubUser" ).commit();
  }

  //清除当前用户在20004下的缓存
  final void clearTenantCacheThree() {
    // Same clearing as clearTenantCacheOne with the "20004" prefix on the three file names.
    SharedPreferences shared1 = this.getSharedPreferences( "20004" + UserPrefs.loadUser().getUid() + "users",
        Context.MODE_PRIVATE );
    SharedPreferences shared2 = this.getSharedPreferences( "20004" + UserPrefs.loadUser().getUid() + "user",
        Context.MODE_PRIVATE );
    SharedPreferences shared3 = this.getSharedPreferences( "20004" + UserPrefs.loadUser().getUid() + "department",
        Context.MODE_PRIVATE );

    shared1.edit().clear().commit();
    shared2.edit().clear().commit();
    shared3.edit().clear().commit();


    // Removes the same eight per-user keys under the "20004_" prefix.
    AppContext.loadUser().getPreferences().edit().remove( "20004_" + UserPrefs.loadUser().getUid() + "nameUser" ).commit();
    AppContext.loadUser().getPreferences().edit().remove( "20004_" + UserPrefs.loadUser().getUid() + "value" ).commit();
    AppContext.loadUser().getPreferences().edit().remove( "20004_" + UserPrefs.loadUser().getUid() + "start_time" ).commit();
    AppContext.loadUser().getPreferences().edit().remove( "20004_" + UserPrefs.loadUser().getUid() + "end_time" ).commit();
    AppContext.loadUser().getPreferences().edit().remove( "20004_" + UserPrefs.loadUser().getUid() + "entityTypeIds" ).commit();
    AppContext.loadUser().getPreferences().edit().remove( "20004_" + UserPrefs.loadUser().getUid() + "entityTypeIdsname" ).commit();
    AppContext.loadUser().getPreferences().edit().remove( "20004_" + UserPrefs.loadUser().getUid() + "nametiem" ).commit();
    AppContext.loadUser().getPreferences().edit().remove( "20004_" + UserPrefs.loadUser().getUid() + "hasSubUser" ).commit();
  }
}
